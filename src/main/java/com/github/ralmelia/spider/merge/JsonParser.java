package com.github.ralmelia.spider.merge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object parsed from text; its string is the object written out again.
 */
public class JsonParser {
    private final JSONObject json;

    /**
     * Private, so instances come only from parse and json is never null.
     */
    private JsonParser(JSONObject json) {
        this.json = json;
    }

    public static JsonParser parse(String text) {
        try {
            // Malformed text, or text that is not a JSON object, throws IllegalArgumentException
            // with the JSONException as its cause.
            return new JsonParser(new JSONObject(text));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
