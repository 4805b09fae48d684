package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ObjectCasts;

/**
 * Gate of the wrappers that call check(): each makes its call only while the value is positive.
 */
public class ArgsGate {
    public static int check() {
        // Positive unless ObjectCasts.SEED is negative or exactly 0x6a.
        return 0x6a ^ ObjectCasts.SEED;
    }
}
