package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedUtils;

/**
 * Gate of the wrappers that call check(): each makes its call only while the value is negative.
 */
public class TaskGate {
    public static int check() {
        // Reads GuardedUtils.guardOffset on each call.
        return 0x2e ^ GuardedUtils.guardOffset;
    }
}
