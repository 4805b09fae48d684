package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedCasts;

/**
 * Gate of the wrappers that call flagValue(): each makes its call only while the value is negative.
 */
public class RegexState {
    public static int flagValue() {
        // Reads GuardedCasts.bias on each call.
        return 0x71 ^ GuardedCasts.bias;
    }
}
