package com.github.ralmelia.spider.merge;

/**
 * Gate of the wrappers that call check(): each makes its call only while the value is positive.
 */
public class MiscDispatchUtil {
    /**
     * check() does not read this; it depends on MiscUtils.seed.
     */
    public static int dispatchKey = -7;

    public static int check() {
        return 0x1d ^ MiscUtils.seed;
    }
}
