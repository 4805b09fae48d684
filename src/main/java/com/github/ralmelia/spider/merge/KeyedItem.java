package com.github.ralmelia.spider.merge;

import com.google.gson.annotations.SerializedName;

/**
 * One "subs" entry of the envelope: a name and the url it stands for.
 */
public final class KeyedItem {
    @SerializedName("name")
    private final String name;
    @SerializedName("url")
    private final String url;

    public KeyedItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * The entry of this name at url.
     */
    public KeyedItem get(String url) {
        // Gives a new item with the same name. This one is unchanged, since its fields are final.
        return new KeyedItem(name, url);
    }
}
