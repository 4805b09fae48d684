package com.github.ralmelia.spider.merge;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a time, in milliseconds since the epoch, by a date pattern such as "yyyy-MM-dd".
 */
public class TextFormatter {
    public static String format(String pattern, long time) {
        // A new formatter on each call, as SimpleDateFormat is not thread-safe. The default time
        // zone applies.
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(time));
    }
}
