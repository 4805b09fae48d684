package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.DigitState;

/**
 * Gate of the wrappers that call check(): each makes its call only while the value is positive.
 */
public class GateFlagF {
    public static int flag = 5;

    public static int check() {
        // Positive unless DigitState.seed is negative or exactly 0x29.
        return 0x29 ^ DigitState.seed;
    }
}
