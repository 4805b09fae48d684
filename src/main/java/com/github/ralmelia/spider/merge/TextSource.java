package com.github.ralmelia.spider.merge;

import java.io.File;

/**
 * The text of a file, read each time it is asked.
 */
public class TextSource {
    private final File file;

    public TextSource(File file) {
        this.file = file;
    }

    public String text() {
        // Reads the file again on each call, so later edits show up.
        return BytesCodec.readText(file);
    }
}
