package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.DigitState;

/**
 * Gate of the wrappers that call state(): each makes its call only while the value is zero or positive.
 */
public class CipherGate {
    public static int state() {
        // Sign is always DigitState.seed's; zero only when seed equals 0x13.
        return 0x13 ^ DigitState.seed;
    }
}
