package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedQueries;

/**
 * Gate of the wrappers that call guard(): each makes its call only while the value is zero or negative.
 */
public class ListGate {
    public static int guard() {
        // Same source as FileGate, GuardedQueries.mask, but with its own constant.
        return 0x2e ^ GuardedQueries.mask;
    }
}
