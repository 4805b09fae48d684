package com.github.ralmelia.spider.merge;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps JSON arrays under names in a JSON file.
 */
public class JsonStore {
    /**
     * Puts items under name in the object of the file at path, which is made when missing.
     */
    public static void store(String path, String name, JSONArray items) {
        File file = new File(path);
        try {
            // The whole file is read first so the other names in it are kept. An existing file
            // that is not a JSON object throws.
            JSONObject json = file.exists() ? new JSONObject(BytesCodec.readText(file)) : new JSONObject();
            json.put(name, items);
            // Replaces the whole file with the merged object, written as UTF-8.
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // I/O errors and bad JSON both surface as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
