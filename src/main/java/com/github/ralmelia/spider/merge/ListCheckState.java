package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedAndroidCalls;

/**
 * Gate of the wrappers that call check(): each makes its call only while the value is negative.
 */
public class ListCheckState {
    public static int check() {
        // Reads GuardedAndroidCalls.bias on each call.
        return 0x13 ^ GuardedAndroidCalls.bias;
    }
}
