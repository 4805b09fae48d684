package com.github.ralmelia.spider.merge;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The type Gson reads filters as: the filters of each category, by category id.
 */
public class FiltersToken extends TypeToken<LinkedHashMap<String, List<Filter>>> {
}
