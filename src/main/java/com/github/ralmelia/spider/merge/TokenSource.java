package com.github.ralmelia.spider.merge;

import java.util.StringTokenizer;

/**
 * The words of a text, one for each call, then null.
 */
public class TokenSource {
    private final StringTokenizer tokens;

    public TokenSource(String text) {
        tokens = new StringTokenizer(text);
    }

    public String token() {
        // Splits on space, tab, newline, carriage return and form feed.
        return tokens.hasMoreTokens() ? tokens.nextToken() : null;
    }
}
