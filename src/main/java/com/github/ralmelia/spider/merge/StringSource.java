package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * The UTF-8 text of a stream, read to its end.
 */
public class StringSource {
    private final InputStream in;

    public StringSource(InputStream in) {
        this.in = in;
    }

    public String text() {
        try {
            // Reads to the end but does not close the stream; the caller owns it.
            return BytesCodec.toText(in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
