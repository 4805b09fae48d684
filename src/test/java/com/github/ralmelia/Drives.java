package com.github.ralmelia;

import com.github.ralmelia.stubs.DriveStub;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the drive stand-in over a new folder with the share "s1": a.mp4 ("0123456789"),
 * dir/b.txt and dir/sub/c.txt.
 */
final class Drives {
    static Path root;

    static DriveStub start() throws IOException {
        root = Files.createTempDirectory("drive");
        for (String file : new String[]{"s1/a.mp4", "s1/dir/b.txt", "s1/dir/sub/c.txt"}) {
            Files.createDirectories(root.resolve(file).getParent());
            Files.writeString(root.resolve(file), file.endsWith("mp4") ? "0123456789" : file);
        }
        return new DriveStub(root, 0);
    }
}
