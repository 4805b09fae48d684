package com.github.ralmelia.parser;

/**
 * Gate of the wrappers that call lock(): each makes its call only while the value is negative.
 */
public class FileFlags {
    public static int fileKey = -9;

    public static int lock() {
        // Sign is always GuardedQueries.mask's, read afresh each call; zero only at 0x1d.
        return 0x1d ^ GuardedQueries.mask;
    }
}
