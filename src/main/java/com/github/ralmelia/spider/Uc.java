package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Cleaner;

import java.util.List;
import java.util.regex.Pattern;

/**
 * The spider of UC drive shares. That drive has Quark's share API, so the detail is Quark's.
 */
public class Uc extends Quark {
    private static final Pattern SHARE = Pattern.compile("(?:https?://)?drive\\.uc\\.cn/s/(\\w+)");

    /**
     * The item of the share that the link ids[0] names.
     */
    public Cleaner detailVideo(List ids) {
        // Only the pattern differs; the fetch goes to the same address + "/share/" path as
        // Quark's.
        return detail(SHARE, (String) ids.get(0));
    }
}
