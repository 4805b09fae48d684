package com.github.ralmelia.spider;

import com.github.ralmelia.parser.GuardedCasts;

/**
 * Gate of the wrappers that call state(): each makes its call only while the value is negative.
 */
public class GateFlagE {
    public static int state() {
        // Sign is always GuardedCasts.bias's; zero only when bias equals 0x6a.
        return 0x6a ^ GuardedCasts.bias;
    }
}
