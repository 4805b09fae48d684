package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedAndroidCalls;

/**
 * Gate of the wrappers that call guardValueL(): each makes its call only while the value is negative.
 */
public class StreamFlags {
    public static int guardValueL() {
        // Reads GuardedAndroidCalls.bias on each call.
        return 0x24 ^ GuardedAndroidCalls.bias;
    }
}
