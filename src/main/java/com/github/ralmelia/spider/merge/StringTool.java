package com.github.ralmelia.spider.merge;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Cleans the text of web pages and decodes URL-encoded text.
 */
public class StringTool {
    /**
     * The text without its HTML tags, its runs of white space made one space, trimmed.
     */
    public static String clean(String text) {
        // Tags go first, so the spaces they leave are merged too. Entities such as &amp; stay.
        return text.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
    }

    public static String decode(String text) {
        // A '+' decodes to a space.
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /**
     * Cleans each text of the list in place.
     */
    public static void accept(List list) {
        // Needs a mutable list of Strings; other elements throw ClassCastException.
        list.replaceAll(text -> clean((String) text));
    }
}
