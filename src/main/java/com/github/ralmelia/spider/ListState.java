package com.github.ralmelia.spider;

import com.github.ralmelia.parser.MiscHelper;

/**
 * Gate of the wrappers that call state(): each makes its call only while the value is positive.
 */
public class ListState {
    public static int state() {
        // Positive unless MiscHelper.offset is negative or exactly 0x47.
        return 0x47 ^ MiscHelper.offset;
    }
}
