package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CallHelpers;

/**
 * Gate of the wrappers that call flag(): each makes its call only while the value is positive.
 */
public class StringFlags {
    public static int flagBits = -6;

    public static int flag() {
        // Positive unless CallHelpers.SEED is negative or exactly 0x1d.
        return 0x1d ^ CallHelpers.SEED;
    }
}
