package com.github.ralmelia.spider.merge;

/**
 * Gate of the wrappers that call check(): each makes its call only while the value is positive.
 */
public class HostState {
    public static int check() {
        // Reads DigitState.seed on each call, so the gate follows it.
        return 0x3c ^ DigitState.seed;
    }
}
