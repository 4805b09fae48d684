package com.github.ralmelia.parser;

/**
 * Gate of the wrappers that call guardValueS(): each makes its call only while the value is negative.
 */
public class GuardedChecks {
    public static int guardValueS() {
        // 0x6a leaves bit 31 alone, so this is negative exactly when GuardedCalls.mask is.
        return 0x6a ^ GuardedCalls.mask;
    }
}
