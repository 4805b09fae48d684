package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.ObjectCastHelper;

/**
 * Gate of the wrappers that call guard(): each makes its call only while the value is positive.
 */
public class IndexGate {
    public static int guard() {
        // Positive unless ObjectCastHelper.seed is negative or exactly 0x58.
        return 0x58 ^ ObjectCastHelper.seed;
    }
}
