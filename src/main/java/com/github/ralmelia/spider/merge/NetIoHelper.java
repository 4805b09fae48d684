package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedCalls;

/**
 * Gate of the wrappers that call flagValue(): each makes its call only while the value is negative.
 */
public class NetIoHelper {
    public static int flagValue() {
        // Reads GuardedCalls.mask on each call.
        return 0x35 ^ GuardedCalls.mask;
    }
}
