package com.github.ralmelia.spider.merge;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends a report to the log under a tag, as JSON: the event, one named value and the items.
 */
public class Reporter {
    public static void send(String tag, String event, String name, String value, JSONArray items) {
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("event", event);
        // A name of "event" replaces the event, and a name of "items" is replaced by the items.
        report.put(name, value);
        report.put("items", items);
        // Logged at info level.
        Log.i(tag, new JSONObject(report).toString());
    }
}
