package com.github.ralmelia.parser;

/**
 * Gate of the wrappers that call check(): each makes its call only while the value is zero or negative.
 */
public class GuardState {
    public static int check() {
        // Sign is always GuardedUtils.guardOffset's; zero only when it equals 0x35.
        return 0x35 ^ GuardedUtils.guardOffset;
    }
}
