package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedAndroidCalls;

/**
 * Gate of the wrappers that call flagValue(): each makes its call only while the value is negative.
 */
public class ObjectCasts {
    public static int flagValue() {
        // Reads GuardedAndroidCalls.bias on each call.
        return 0x29 ^ GuardedAndroidCalls.bias;
    }
}
