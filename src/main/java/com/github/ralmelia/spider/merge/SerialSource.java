package com.github.ralmelia.spider.merge;

/**
 * Serial numbers under a prefix; each source gives one and makes the one after it.
 */
public class SerialSource {
    private final String prefix;
    private final long number;

    public SerialSource(String prefix, long number) {
        this.prefix = prefix;
        this.number = number;
    }

    public String getSerial() {
        // No padding: prefix "A" with number 7 gives "A7".
        return prefix + number;
    }

    public SerialSource next() {
        // A new source; this one still gives the same serial. Past Long.MAX_VALUE the number wraps
        // to negative.
        return new SerialSource(prefix, number + 1);
    }
}
