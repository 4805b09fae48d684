/*
 * Builds the JSON reply text for a listing. Fields are set on a fresh instance, either through
 * chained setters that return this or inside one of the static of... factories. toString then
 * turns the whole object into JSON with Gson, under the keys named by @SerializedName. Each
 * factory fills a different subset of classes, list and filters and returns the finished JSON
 * string instead of the instance.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ListProcessor {
    @SerializedName("header")
    private String header;
    @SerializedName("format")
    private String format;
    /**
     * Maps each string key to its list of Filter entries. A LinkedHashMap keeps insertion order,
     * and Gson follows that order when writing the map.
     */
    @SerializedName("filters")
    private LinkedHashMap<String, List<Filter>> filters;
    @SerializedName("list")
    private List<Cleaner> list;
    @SerializedName("class")
    private List<TypeInfo> classes;
    @SerializedName("subs")
    private List<KeyedItem> subs;
    @SerializedName("url")
    private String url;
    /**
     * The four int fields are primitives, so Gson writes them even when unset, as 0; only
     * setLimits changes them.
     */
    @SerializedName("page")
    private int page;
    @SerializedName("pagecount")
    private int pageCount;
    @SerializedName("limit")
    private int limit;
    @SerializedName("total")
    private int total;
    @SerializedName("msg")
    private String message;
    /**
     * parse and jx stay 0 until enableParseFlag or enableJx sets them to 1, and nothing here sets
     * them back.
     */
    @SerializedName("parse")
    private int parse;
    @SerializedName("jx")
    private int jx;

    public ListProcessor setFiltersFromJson(JSONObject json) {
        // Converts the org.json object to its string form so Gson can read it into the typed map.
        // FiltersToken supplies the generic map type. This replaces any earlier filters, and a
        // null json throws NullPointerException on toString.
        filters = new Gson().fromJson(json.toString(), new FiltersToken().getType());
        return this;
    }

    public ListProcessor setUrl(String str) {
        url = str;
        return this;
    }

    public ListProcessor setHeaders(Map<String, String> map) {
        // An empty map leaves header as it was, so an unset header stays null and is omitted.
        // Otherwise the map is stored as a JSON string, not as a nested object. A null map throws
        // NullPointerException.
        if (map.isEmpty()) {
            return this;
        }
        header = new Gson().toJson(map);
        return this;
    }

    public ListProcessor enableParseFlag() {
        parse = 1;
        return this;
    }

    public ListProcessor enableJx() {
        jx = 1;
        return this;
    }

    public ListProcessor setOctetStreamFormat() {
        format = "application/octet-stream";
        return this;
    }

    // Non-positive values mean "unbounded".
    public ListProcessor setLimits(int page, int pageCount, int limit, int total) {
        // Any value of 0 or less becomes Integer.MAX_VALUE. For example, (1, 0, 20, -5) gives page
        // 1, pageCount 2147483647, limit 20 and total 2147483647.
        if (page <= 0) {
            page = Integer.MAX_VALUE;
        }
        this.page = page;
        if (limit <= 0) {
            limit = Integer.MAX_VALUE;
        }
        this.limit = limit;
        if (total <= 0) {
            total = Integer.MAX_VALUE;
        }
        this.total = total;
        if (pageCount <= 0) {
            pageCount = Integer.MAX_VALUE;
        }
        this.pageCount = pageCount;
        return this;
    }

    public ListProcessor setList(List<Cleaner> list) {
        this.list = list;
        return this;
    }

    public ListProcessor setSubs(List<KeyedItem> list) {
        this.subs = list;
        return this;
    }

    public String toString() {
        // Builds a new Gson with default settings on every call, so null fields are omitted and
        // the output is not pretty-printed.
        return new Gson().toJson(this);
    }

    public static String ofAll(List<TypeInfo> classes, List<Cleaner> list, LinkedHashMap<String, List<Filter>> filters) {
        ListProcessor listProcessor = new ListProcessor();
        listProcessor.classes = classes;
        listProcessor.list = list;
        listProcessor.filters = filters;
        return listProcessor.toString();
    }

    public static String ofList(List<Cleaner> list) {
        ListProcessor listProcessor = new ListProcessor();
        listProcessor.list = list;
        return listProcessor.toString();
    }

    public static String ofClassesAndList(List<TypeInfo> classes, List<Cleaner> list) {
        ListProcessor listProcessor = new ListProcessor();
        listProcessor.classes = classes;
        listProcessor.list = list;
        return listProcessor.toString();
    }

    public static String ofClassesAndFilters(List<TypeInfo> classes, LinkedHashMap<String, List<Filter>> filters) {
        ListProcessor listProcessor = new ListProcessor();
        listProcessor.classes = classes;
        listProcessor.filters = filters;
        return listProcessor.toString();
    }

    public static String ofClassesAndListsFromJson(List<TypeInfo> classes, List<Cleaner> list, JSONObject json) {
        ListProcessor listProcessor = new ListProcessor();
        listProcessor.classes = classes;
        listProcessor.list = list;
        // Filters come from the JSON object through setFiltersFromJson, so json must not be null.
        listProcessor.setFiltersFromJson(json);
        return listProcessor.toString();
    }

    public static String ofClassesFromJson(List<TypeInfo> classes, JSONObject json) {
        ListProcessor listProcessor = new ListProcessor();
        listProcessor.classes = classes;
        listProcessor.setFiltersFromJson(json);
        return listProcessor.toString();
    }

    public static String ofSingleItem(Cleaner cleaner) {
        ListProcessor listProcessor = new ListProcessor();
        // Arrays.asList gives a fixed-size list with one element; a null cleaner serializes as
        // [null].
        listProcessor.list = Arrays.asList(cleaner);
        return listProcessor.toString();
    }
}
