package com.github.ralmelia.spider.merge;

/**
 * The lines of a text: each source gives its first line, and the source of the lines after it.
 */
public class TextSource2 {
    private final String rest;

    private TextSource2(String rest) {
        this.rest = rest;
    }

    public static TextSource2 of(String text) {
        return new TextSource2(text);
    }

    public String text() {
        int end = rest.indexOf('\n');
        // Only '\n' splits the lines; a '\r' before it stays at the end of the line.
        return end < 0 ? rest : rest.substring(0, end);
    }

    /**
     * The source of the next lines, or null after the last line.
     */
    public TextSource2 next() {
        int end = rest.indexOf('\n');
        // Text that ends in '\n' yields one last source with empty text before null.
        return end < 0 ? null : new TextSource2(rest.substring(end + 1));
    }
}
