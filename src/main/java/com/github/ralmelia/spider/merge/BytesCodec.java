package com.github.ralmelia.spider.merge;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Paths, files and bytes as UTF-8 text.
 */
public class BytesCodec {
    public static File toFile(String path) {
        return new File(path);
    }

    public static String readText(File file) {
        try {
            // Reads the whole file at once; a missing or unreadable file throws
            // UncheckedIOException.
            return toText(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String toText(byte[] bytes) {
        // Malformed UTF-8 becomes U+FFFD rather than an error.
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
