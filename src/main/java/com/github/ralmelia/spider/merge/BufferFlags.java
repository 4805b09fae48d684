package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedAndroidCalls;

/**
 * Gate of the wrappers that call guardValueO(): each makes its call only while the value is zero or negative.
 */
public class BufferFlags {
    public static int guardValueO() {
        // Sign is always GuardedAndroidCalls.bias's; zero only when bias equals 0x29.
        return 0x29 ^ GuardedAndroidCalls.bias;
    }
}
