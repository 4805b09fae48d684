package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.spider.merge.BytesCodec;

import java.io.File;
import java.net.URI;

/**
 * The spider of a site whose address is kept in a cache file.
 */
public class WoGG {
    private final Context context;
    private String site;

    public WoGG(Context context) {
        this.context = context;
    }

    /**
     * The file that keeps the site's address.
     */
    public File getWoggCache() {
        // It sits in the cache dir, which the system may clear; getSite then throws.
        return new File(context.getCacheDir(), "wogg");
    }

    /**
     * Reads the site's address from the cache file.
     */
    public void getSite() {
        // Trimmed so that a trailing newline in the file does not end up in the urls.
        site = BytesCodec.readText(getWoggCache()).trim();
    }

    /**
     * The picture at path, made absolute against the site.
     */
    public String getPic(String path) {
        // getSite must run first, else site is null and create throws. A path starting with '/'
        // replaces the site's path; a full url replaces it whole.
        return URI.create(site).resolve(path).toString();
    }
}
