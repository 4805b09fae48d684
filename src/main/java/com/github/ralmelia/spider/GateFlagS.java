package com.github.ralmelia.spider;

import com.github.ralmelia.parser.GuardedCalls;

/**
 * Gate of the wrappers that call flag(): each makes its call only while the value is negative.
 */
public class GateFlagS {
    public static int mask = 11;

    public static int flag() {
        // Sign is always GuardedCalls.mask's; zero only when mask equals 0x13.
        return 0x13 ^ GuardedCalls.mask;
    }
}
