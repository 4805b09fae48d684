package com.github.ralmelia.spider.merge;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A map written as a URL-encoded form, "name=value" pairs joined by '&'.
 */
public class MapStringifier {
    public static String stringify(Map map) {
        // An empty map gives an empty string.
        return String.join("&", toList(map));
    }

    /**
     * The map's "name=value" pairs, each part URL-encoded, in the map's order.
     */
    public static List toList(Map map) {
        List<String> pairs = new ArrayList<>();
        for (Object name : map.keySet()) {
            // Name and value are both encoded, so '&' or '=' inside them cannot split a pair. A
            // null value becomes "null".
            pairs.add(encode(name) + "=" + encode(map.get(name)));
        }
        return pairs;
    }

    private static String encode(Object part) {
        // Spaces become '+', as in form encoding.
        return URLEncoder.encode(String.valueOf(part), StandardCharsets.UTF_8);
    }
}
