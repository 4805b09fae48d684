package com.github.ralmelia.parser;

/**
 * Gate of the wrappers that call state(): each makes its call only while the value is negative.
 */
public class DialogState {
    public static int state() {
        // Sign is always GuardedAndroidCalls.bias's; zero only when bias equals 0x47.
        return 0x47 ^ GuardedAndroidCalls.bias;
    }
}
