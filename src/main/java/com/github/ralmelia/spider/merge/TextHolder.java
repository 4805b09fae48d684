package com.github.ralmelia.spider.merge;

/**
 * Holds a text.
 */
public class TextHolder {
    private final String text;

    public TextHolder(String text) {
        // Stored as given, null included.
        this.text = text;
    }

    public String text() {
        return text;
    }
}
