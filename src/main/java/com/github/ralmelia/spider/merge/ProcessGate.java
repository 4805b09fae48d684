package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedUtils;

/**
 * Gate of the wrappers that call gate(): each makes its call only while the value is zero or negative.
 */
public class ProcessGate {
    public static int gate() {
        // Always the same value as FlagSource.flagValue().
        return 0xf ^ GuardedUtils.guardOffset;
    }
}
