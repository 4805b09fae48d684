package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.GuardedCalls;

/**
 * Gate of the wrappers that call gate(): each makes its call only while the value is zero or negative.
 */
public class ProxyDispatchUtil {
    public static int gate() {
        // Reads GuardedCalls.mask on each call.
        return 0x3c ^ GuardedCalls.mask;
    }
}
