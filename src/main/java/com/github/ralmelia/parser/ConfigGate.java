package com.github.ralmelia.parser;

/**
 * Gate of the wrappers that call check(): each makes its call only while the value is negative.
 */
public class ConfigGate {
    public static int check() {
        // 0x2e leaves bit 31 alone, so this is negative exactly when GuardedCasts.bias is.
        return 0x2e ^ GuardedCasts.bias;
    }
}
