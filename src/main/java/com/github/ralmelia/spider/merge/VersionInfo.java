package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The version of this library, as the build wrote it into version.properties.
 */
public class VersionInfo {
    public static String version = read();

    private static String read() {
        Properties properties = new Properties();
        // Looked up relative to this class's package. A missing file makes in null, so load throws
        // and class initialization fails.
        try (InputStream in = VersionInfo.class.getResourceAsStream("version.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Null when the file has no version key.
        return properties.getProperty("version");
    }
}
