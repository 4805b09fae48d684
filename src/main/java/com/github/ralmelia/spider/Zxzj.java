package com.github.ralmelia.spider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The spider of a site that writes its texts with \\uXXXX escapes.
 */
public class Zxzj {
    private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /**
     * The text with each \\uXXXX made the character it stands for.
     */
    public static String unicodeStr2String(String text) {
        Matcher matcher = ESCAPE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps a decoded '$' or '\\' literal; escapes with fewer than four
            // hex digits stay as they are.
            matcher.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        return matcher.appendTail(out).toString();
    }
}
