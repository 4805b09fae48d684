package com.github.ralmelia.spider.merge;

/**
 * Turns full-width characters into their ASCII forms, and the ideographic space into a space.
 */
public class TextConverter {
    public static String convert(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uff01' && chars[i] <= '\uff5e') {
                // The block U+FF01 to U+FF5E lies 0xFEE0 above ASCII 0x21 to 0x7E. For example,
                // U+FF21 becomes 'A' (0x41).
                chars[i] -= 0xfee0;
            }
        }
        return new String(chars);
    }
}
