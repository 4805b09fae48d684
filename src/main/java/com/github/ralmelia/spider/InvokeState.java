package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.SystemUtilHelper;

/**
 * Gate of the wrappers that call guardValueI(): each makes its call only while the value is positive.
 */
public class InvokeState {
    public static int guardValueI() {
        // Positive unless SystemUtilHelper.seed is negative or exactly 0x2e.
        return 0x2e ^ SystemUtilHelper.seed;
    }
}
