package com.github.ralmelia.spider;

import java.nio.charset.Charset;
import java.util.Base64;

/**
 * The spider of a site that takes its ids in Base64.
 */
public class NanGua {
    /**
     * The id's bytes in charset, in Base64.
     */
    public static String idjiami(String id, Charset charset) {
        // Standard alphabet with '=' padding; the same id gives different text in different
        // charsets.
        return Base64.getEncoder().encodeToString(id.getBytes(charset));
    }
}
