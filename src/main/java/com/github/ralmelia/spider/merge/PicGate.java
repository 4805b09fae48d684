package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedQueries;

/**
 * Gate of the wrappers that call state(): each makes its call only while the value is negative.
 */
public class PicGate {
    public static int state() {
        // Always the same value as FileGate.state(), but its wrappers call only while it is
        // negative.
        return 0x58 ^ GuardedQueries.mask;
    }
}
