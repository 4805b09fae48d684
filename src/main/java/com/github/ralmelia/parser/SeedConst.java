package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.SystemUtilHelper;

/**
 * Gate of the wrappers that call flagValue(): each makes its call only while the value is positive.
 */
public class SeedConst {
    public static int flagValue() {
        // Positive unless SystemUtilHelper.seed is negative or exactly 0x71.
        return 0x71 ^ SystemUtilHelper.seed;
    }
}
