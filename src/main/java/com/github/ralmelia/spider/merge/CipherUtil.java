package com.github.ralmelia.spider.merge;

/**
 * XOR of a text with a key repeated over it; transforming twice with the same key gives the text
 * back.
 */
public class CipherUtil {
    public static String transform(String data, String key) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The key wraps over the text; an empty key throws, as i % 0 divides by zero.
            chars[i] ^= key.charAt(i % key.length());
        }
        return new String(chars);
    }
}
