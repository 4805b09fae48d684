package com.github.ralmelia.spider.merge;

import java.util.HashMap;

/**
 * A parameter map of one name and its value.
 */
public class ParamBuilder {
    public static HashMap build(String name, String value) {
        // A new mutable map on each call, so callers may add more pairs.
        HashMap params = new HashMap();
        params.put(name, value);
        return params;
    }
}
