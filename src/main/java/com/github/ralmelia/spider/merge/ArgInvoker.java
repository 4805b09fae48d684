package com.github.ralmelia.spider.merge;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The arguments of a call, by name: lists and values put under names, the file the call reads,
 * and the pattern, text, match and value of the last pattern run over a text.
 */
public class ArgInvoker {
    public String arg;
    public String text;
    public String value;
    /**
     * Names map to lists, group texts and other values; putList, invoke and buildArgs all write
     * here.
     */
    public HashMap map = new HashMap();
    public Matcher matcher;
    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * The name of the file, or the last pattern run when there is no file.
     */
    public String label() {
        // arg is null until invoke has run.
        return file != null ? file.getName() : arg;
    }

    public void putList(String name, List list) {
        map.put(name, list);
    }

    /**
     * The entries whose names start with prefix.
     */
    public HashMap mapFor(String prefix) {
        HashMap found = new HashMap();
        for (Object name : map.keySet()) {
            // Every name must be a String; any other key throws ClassCastException.
            if (((String) name).startsWith(prefix)) {
                found.put(name, map.get(name));
            }
        }
        return found;
    }

    /**
     * The values for the names of schema, in its order. A name with no value takes the one that
     * schema gives it.
     */
    public Object[] argsFor(Map schema) {
        return argsFor(schema, map);
    }

    /**
     * Puts the values in, then gives the arguments for schema.
     */
    public Object[] buildArgs(Map schema, HashMap values) {
        // The values stay in map afterwards and replace those of the same names for later calls.
        map.putAll(values);
        return argsFor(schema);
    }

    /**
     * Runs pattern over input, ignoring case when asked. The groups of the first match go into map
     * under the names that groups gives them (name to group number). Gives the whole match, or
     * null when there is none.
     */
    public String invoke(String pattern, String input, Map groups, Boolean ignoreCase) {
        arg = pattern;
        text = input;
        // ignoreCase is unboxed, so a null throws.
        matcher = Pattern.compile(pattern, ignoreCase ? Pattern.CASE_INSENSITIVE : 0).matcher(input);
        // Only the first match counts; with none, no group is written and the entries from earlier
        // runs stay.
        value = matcher.find() ? matcher.group() : null;
        if (value != null) {
            for (Object name : groups.keySet()) {
                // A group that took no part stores null; a number above the pattern's group count
                // throws.
                map.put(name, matcher.group((Integer) groups.get(name)));
            }
        }
        return value;
    }

    static Object[] argsFor(Map schema, Map values) {
        // Arguments follow schema's key order, which a LinkedHashMap keeps and a HashMap does not.
        Object[] args = new Object[schema.size()];
        int i = 0;
        for (Object name : schema.keySet()) {
            // containsKey, not get: a name held with null gives null, not schema's default.
            args[i++] = values.containsKey(name) ? values.get(name) : schema.get(name);
        }
        return args;
    }
}
