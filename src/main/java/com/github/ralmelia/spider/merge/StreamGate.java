package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedQueries;

/**
 * Gate of the wrappers that call check(): each makes its call only while the value is zero or negative.
 */
public class StreamGate {
    public static int check() {
        // Reads GuardedQueries.mask on each call.
        return 0x13 ^ GuardedQueries.mask;
    }
}
