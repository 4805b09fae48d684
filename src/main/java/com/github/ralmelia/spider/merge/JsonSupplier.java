package com.github.ralmelia.spider.merge;

import java.util.Map;

import org.json.JSONObject;

/**
 * The system properties of this runtime as JSON, and texts filled in from them.
 */
public class JsonSupplier {
    public static JSONObject get() {
        // Raw cast, because Properties is a Map of Object to Object. The entries are copied at
        // this call.
        return new JSONObject((Map) System.getProperties());
    }

    /**
     * The text with each ${name} replaced by the system property of that name.
     */
    public static String resolve(String text) {
        // Unknown names are left as ${name}, as Resolver does.
        return new Resolver(System.getProperties()).resolve(text);
    }
}
