package com.github.ralmelia.spider.merge;

/**
 * The value a parser read as a key.
 */
public class ParsedKey {
    private final String value;

    /**
     * Stored as given, null included.
     */
    public ParsedKey(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
