package com.github.ralmelia.spider.merge;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills each ${name} of a text with the value of that name; an unknown name stays as it is.
 */
public class Resolver {
    /**
     * A name runs to the first '}', so in "${a}b}" the name is a.
     */
    private static final Pattern NAME = Pattern.compile("\\$\\{([^}]+)}");
    private final Map values;

    public Resolver(Map values) {
        this.values = values;
    }

    public String resolve(String text) {
        Matcher matcher = NAME.matcher(text);
        StringBuffer resolved = new StringBuffer();
        while (matcher.find()) {
            // An unknown name puts the whole ${name} match back, so the text keeps it. A known
            // null value becomes "null".
            Object value = values.containsKey(matcher.group(1)) ? values.get(matcher.group(1)) : matcher.group();
            // Quoted so that '$' or '\' in a value are not read as group references.
            matcher.appendReplacement(resolved, Matcher.quoteReplacement(String.valueOf(value)));
        }
        return matcher.appendTail(resolved).toString();
    }
}
