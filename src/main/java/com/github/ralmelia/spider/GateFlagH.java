package com.github.ralmelia.spider;

import com.github.ralmelia.parser.GuardedAndroidCalls;

/**
 * Gate of the wrappers that call guardValueD(): each makes its call only while the value is negative.
 */
public class GateFlagH {
    public static int guardValueD() {
        // Sign is always GuardedAndroidCalls.bias's; zero only when bias equals 0x58.
        return 0x58 ^ GuardedAndroidCalls.bias;
    }
}
