package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedUtils;

/**
 * Gate of the wrappers that call flagValue(): each makes its call only while the value is zero or negative.
 */
public class FlagSource {
    public static int flagValue() {
        // Recomputed from GuardedUtils.guardOffset on each call; nothing is cached.
        return 0xf ^ GuardedUtils.guardOffset;
    }
}
