package com.github.ralmelia.spider.merge;

/**
 * Holds the seed that GuardedCalls2.guardValueA reads.
 */
public class SeedHolder {
    /**
     * Public and not final, so any code can change it at run time.
     */
    public static int seed = -14;
}
