package com.github.ralmelia.spider.merge;

/**
 * A flag, set or not. One made over another flag is set only while both are.
 */
public class Flag {
    private final boolean set;
    private final Flag inner;

    public Flag(boolean set, Flag inner) {
        this.set = set;
        this.inner = inner;
    }

    public boolean isSet() {
        // Checks the whole chain down, so one unset inner flag unsets this one.
        return set && (inner == null || inner.isSet());
    }

    public Flag copy() {
        return new Flag(set, inner);
    }

    /**
     * The flag this one is made over, or this one when there is none.
     */
    public Flag unwrap() {
        // Goes one level down only; a deeper chain needs repeated calls.
        return inner == null ? this : inner;
    }
}
