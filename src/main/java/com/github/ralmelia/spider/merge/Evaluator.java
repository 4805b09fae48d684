package com.github.ralmelia.spider.merge;

/**
 * Tells whether a moment, set as text in milliseconds since the epoch, is still ahead.
 */
public class Evaluator {
    private long until;

    /**
     * Throws NumberFormatException when value is not a whole number, and until keeps its old
     * value.
     */
    public void setValue(String value) {
        until = Long.parseLong(value);
    }

    public boolean evaluate() {
        // Strict: from the very millisecond until is reached, this gives false.
        return System.currentTimeMillis() < until;
    }
}
