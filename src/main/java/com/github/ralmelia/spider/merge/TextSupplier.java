package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of lines, as text or as a list, narrowed by the words they hold.
 */
public class TextSupplier {
    private final List<String> lines;

    public TextSupplier(List<String> lines) {
        // Kept, not copied. list() hands out this same list, so changes show through.
        this.lines = lines;
    }

    public String text() {
        return String.join("\n", lines);
    }

    public List list() {
        return lines;
    }

    /**
     * The lines that hold word.
     */
    public TextSupplier query(String word) {
        List<String> found = new ArrayList<>();
        for (String line : lines) {
            // Case-sensitive; an empty word matches every line.
            if (line.contains(word)) {
                found.add(line);
            }
        }
        return new TextSupplier(found);
    }
}
