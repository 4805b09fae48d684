package com.github.ralmelia.spider.merge;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One filter of a category, as Gson reads and writes it: its key, its name and its choices.
 */
public final class Filter {
    /**
     * The serialized names match the field names, so renaming a field keeps the JSON shape.
     */
    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private List<Value> value;

    /**
     * One choice: its name n and its value v.
     */
    public static final class Value {
        /**
         * The JSON keys are the short n and v; keep them when renaming.
         */
        @SerializedName("n")
        private String n;
        @SerializedName("v")
        private String v;
    }
}
