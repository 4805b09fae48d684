package com.github.ralmelia.spider;

import com.github.ralmelia.parser.GuardedUtils;

/**
 * Gate of the wrappers that call guard(): each makes its call only while the value is negative.
 */
public class DriveGate {
    public static int guard() {
        // Sign is always GuardedUtils.guardOffset's; zero only when it equals 0x47.
        return 0x47 ^ GuardedUtils.guardOffset;
    }
}
