package com.github.ralmelia.parser;

/**
 * Gate of the wrappers that call guard(): each makes its call only while the value is zero or negative.
 */
public class PreviewGate {
    public static int guard() {
        // Sign is always GuardedAndroidCalls.bias's; zero only when bias equals 0x3c.
        return 0x3c ^ GuardedAndroidCalls.bias;
    }
}
