package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CallHelpers;

/**
 * Gate of the wrappers that call gate(): each makes its call only while the value is positive.
 */
public class ConnectionGate {
    public static int gate() {
        // Positive unless CallHelpers.SEED is negative or exactly 0x13.
        return 0x13 ^ CallHelpers.SEED;
    }
}
