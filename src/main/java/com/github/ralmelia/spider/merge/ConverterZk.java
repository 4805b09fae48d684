package com.github.ralmelia.spider.merge;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Mends text whose bytes were read one char each (as ISO-8859-1) by decoding them again in their
 * real charset.
 */
public class ConverterZk {
    public static String convert(String text) {
        return convert(text, "UTF-8");
    }

    public static String convert(String text, String charset) {
        // Each char below 256 becomes one byte; chars above it become '?', so the text cannot come
        // back whole.
        return new String(text.getBytes(StandardCharsets.ISO_8859_1), Charset.forName(charset));
    }
}
