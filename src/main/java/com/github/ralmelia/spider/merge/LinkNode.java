package com.github.ralmelia.spider.merge;

/**
 * A node of a chain.
 */
public class LinkNode {
    public LinkNode next;

    /**
     * Puts node at the end of the chain that starts here.
     */
    public void link(LinkNode node) {
        // Walks to the end each time. A chain that loops back on itself makes this loop forever.
        LinkNode last = this;
        while (last.next != null) {
            last = last.next;
        }
        last.next = node;
    }
}
