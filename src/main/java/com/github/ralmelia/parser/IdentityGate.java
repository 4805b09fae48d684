package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.MiscUtils;

/**
 * Gate of the wrappers that call guard(): each makes its call only while the value is zero or positive.
 */
public class IdentityGate {
    public static int guard() {
        // Sign is always MiscUtils.seed's; zero only when seed equals 0x29.
        return 0x29 ^ MiscUtils.seed;
    }
}
