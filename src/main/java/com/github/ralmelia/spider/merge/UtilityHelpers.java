package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedCalls;

/**
 * Gate of the wrappers that call state(): each makes its call only while the value is negative.
 */
public class UtilityHelpers {
    /**
     * state() does not read this; it depends on GuardedCalls.mask.
     */
    public static int seed = -5;

    public static int state() {
        return 0x47 ^ GuardedCalls.mask;
    }
}
