package com.github.ralmelia.spider.merge;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds a pattern in texts.
 */
public class TextMatcher {
    private final Pattern pattern;

    public TextMatcher(String regex) {
        // Compiled once; a bad regex throws PatternSyntaxException here.
        pattern = Pattern.compile(regex);
    }

    /**
     * The first group of the first match, or the whole match when the pattern has no group; null
     * when nothing matches.
     */
    public String match(CharSequence text) {
        Matcher matcher = pattern.matcher(text);
        if (!matcher.find()) {
            return null;
        }
        // A group that took no part in the match gives null, even though the pattern matched.
        return matcher.group(matcher.groupCount() > 0 ? 1 : 0);
    }
}
