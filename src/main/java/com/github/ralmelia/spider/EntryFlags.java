package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ObjectCasts;

/**
 * Gate of the wrappers that call check(): each makes its call only while the value is positive.
 */
public class EntryFlags {
    public static int mask = 37;

    public static int check() {
        // Positive unless ObjectCasts.SEED is negative or exactly 0x1d.
        return 0x1d ^ ObjectCasts.SEED;
    }
}
