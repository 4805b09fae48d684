package com.github.ralmelia.spider.merge;

import java.util.HashMap;

/**
 * A parameter map of two names and their values.
 */
public class ParamsHelper {
    public static HashMap build(String name, String value, String name2, String value2) {
        HashMap params = ParamBuilder.build(name, value);
        // When name2 equals name, value2 replaces value.
        params.put(name2, value2);
        return params;
    }
}
