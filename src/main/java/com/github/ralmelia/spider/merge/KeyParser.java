package com.github.ralmelia.spider.merge;

/**
 * Reads the Base64 body of a PEM key: the text without its BEGIN and END lines and white space.
 */
public class KeyParser extends ParsedKey {
    private KeyParser(String value) {
        super(value);
    }

    public static KeyParser of(String pem) {
        // Parses into a ParsedKey, then wraps its value again as a KeyParser.
        return new KeyParser(parse(pem).value());
    }

    public static ParsedKey parse(String pem) {
        // Removes every BEGIN and END marker first, then all white space, so line breaks inside
        // the body go too.
        return new ParsedKey(pem.replaceAll("-----(BEGIN|END)[^-]*-----", "").replaceAll("\\s", ""));
    }
}
