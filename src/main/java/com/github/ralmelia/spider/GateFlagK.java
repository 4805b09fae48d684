package com.github.ralmelia.spider;

import com.github.ralmelia.parser.GuardedQueries;

/**
 * Gate of the wrappers that call guard(): each makes its call only while the value is negative.
 */
public class GateFlagK {
    public static int guard() {
        // Sign is always GuardedQueries.mask's; zero only when mask equals 0xf.
        return 0xf ^ GuardedQueries.mask;
    }
}
