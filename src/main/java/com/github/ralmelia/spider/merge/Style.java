package com.github.ralmelia.spider.merge;

/**
 * The display style of an item. Nothing sets it, so Gson leaves it out.
 */
public final class Style {
}
