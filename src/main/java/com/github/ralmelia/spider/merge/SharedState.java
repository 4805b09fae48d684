package com.github.ralmelia.spider.merge;

/**
 * The one state that the add-on's spiders share.
 */
public class SharedState {
    public static SharedState value = new SharedState();
}
