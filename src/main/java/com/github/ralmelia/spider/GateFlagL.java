package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.MiscUtils;

/**
 * Gate of the wrappers that call guard(): each makes its call only while the value is positive.
 */
public class GateFlagL {
    public static int guard() {
        // Positive unless MiscUtils.seed is negative or exactly 0x3c.
        return 0x3c ^ MiscUtils.seed;
    }
}
