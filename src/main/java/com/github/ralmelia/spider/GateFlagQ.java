package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.ObjectCastHelper;

/**
 * Gate of the wrappers that call phase(): each makes its call only while the value is positive.
 */
public class GateFlagQ {
    public static int phase() {
        // Positive unless ObjectCastHelper.seed is negative or exactly 0x25.
        return 0x25 ^ ObjectCastHelper.seed;
    }
}
