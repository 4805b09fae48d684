package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedCasts;

/**
 * Gate of the wrappers that call guardValueN(): each makes its call only while the value is negative.
 */
public class AndroidHelper {
    public static int salt = -3;

    public static int guardValueN() {
        // Sign is always GuardedCasts.bias's; zero only when bias equals 0x35.
        return 0x35 ^ GuardedCasts.bias;
    }
}
