package com.github.ralmelia.spider.merge;

/**
 * A count kept with the value it counts.
 */
public class CounterHolder {
    /**
     * count starts at 0 and value at null until set.
     */
    public int count;
    public String value;
}
