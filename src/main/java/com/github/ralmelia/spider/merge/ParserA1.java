package com.github.ralmelia.spider.merge;

/**
 * Reads the value of a "name: value" line as a key.
 */
public class ParserA1 {
    public static ParsedKey parse(String line) {
        // Splits at the first colon. With no colon, indexOf gives -1 and the whole line is kept,
        // trimmed.
        return new ParsedKey(line.substring(line.indexOf(':') + 1).trim());
    }
}
