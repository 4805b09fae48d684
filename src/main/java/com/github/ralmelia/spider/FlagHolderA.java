package com.github.ralmelia.spider;

import com.github.ralmelia.parser.GuardedCalls;

/**
 * Gate of the wrappers that call mark(): each makes its call only while the value is negative.
 */
public class FlagHolderA {
    public static int flag = 70;

    public static int mark() {
        // Sign is always GuardedCalls.mask's; zero only when mask equals 0x35.
        return 0x35 ^ GuardedCalls.mask;
    }
}
