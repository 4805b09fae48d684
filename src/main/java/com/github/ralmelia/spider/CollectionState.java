package com.github.ralmelia.spider;

import com.github.ralmelia.parser.MiscHelper;

/**
 * Gate of the wrappers that call check(): each makes its call only while the value is positive.
 */
public class CollectionState {
    public static int check() {
        // Positive unless MiscHelper.offset is negative or exactly 0x24.
        return 0x24 ^ MiscHelper.offset;
    }
}
