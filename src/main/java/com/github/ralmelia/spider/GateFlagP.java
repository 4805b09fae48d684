package com.github.ralmelia.spider;

import com.github.ralmelia.parser.GuardedUtils;

/**
 * Gate of the wrappers that call flag(): each makes its call only while the value is negative.
 */
public class GateFlagP {
    public static int flag() {
        // Sign is always GuardedUtils.guardOffset's; zero only when it equals 0x71.
        return 0x71 ^ GuardedUtils.guardOffset;
    }
}
