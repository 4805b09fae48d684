package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedCasts;

/**
 * Gate of the wrappers that call state(): each makes its call only while the value is negative.
 */
public class KeyGate {
    public static int state() {
        // Reads GuardedCasts.bias afresh on each call.
        return 0x24 ^ GuardedCasts.bias;
    }
}
