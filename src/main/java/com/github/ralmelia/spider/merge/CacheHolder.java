package com.github.ralmelia.spider.merge;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Values cached under names for a file: the lists and maps of an ArgInvoker, written to that file
 * as JSON while the flag is set. key and items are the name and list last put.
 */
public class CacheHolder extends ArgInvoker {
    public String key;
    public JSONArray items = new JSONArray();
    private boolean flag;

    public CacheHolder(File file) {
        setFile(file);
    }

    public boolean has(String name) {
        return map.containsKey(name);
    }

    /**
     * The values for the names of schema: from values first, then from the cache, then the one
     * that schema gives. Nothing is cached.
     */
    public Object[] load(Map schema, HashMap values) {
        // A copy, so values never reach the cache; for a name in both, values wins.
        HashMap all = new HashMap(map);
        all.putAll(values);
        return argsFor(schema, all);
    }

    /**
     * The map kept under name, made empty the first time.
     */
    public HashMap bucketMap(String name) {
        // It lives in map, so the next save writes it too; a value under name that is not a
        // HashMap throws ClassCastException.
        return (HashMap) map.computeIfAbsent(name, n -> new HashMap());
    }

    @Override
    public void putList(String name, List list) {
        super.putList(name, list);
        key = name;
        items = new JSONArray(list);
        // Writes the whole map, not just this list.
        if (flag) {
            save();
        }
    }

    /**
     * While set, each list put is written to the file at once; setting it writes the file now.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
        // Turning it on writes at once, so the file matches map even before the next put.
        if (flag) {
            save();
        }
    }

    private void save() {
        // text holds what was last written.
        text = new JSONObject(map).toString();
        try {
            // Replaces the file's whole content each time.
            Files.write(getFile().toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
