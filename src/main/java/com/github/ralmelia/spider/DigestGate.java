package com.github.ralmelia.spider;

import com.github.ralmelia.parser.GuardedQueries;

/**
 * Gate of the wrappers that call flagValue(): each makes its call only while the value is negative.
 */
public class DigestGate {
    public static int flagValue() {
        // Sign is always GuardedQueries.mask's; zero only when mask equals 0x2e.
        return 0x2e ^ GuardedQueries.mask;
    }
}
