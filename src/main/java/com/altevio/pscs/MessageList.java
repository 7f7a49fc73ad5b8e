/*
 * Keeps WireMessages in a raw LinkedList in insertion order, starting with one message. writeTo
 * sends them one after another, each with the length prefix that WireMessage.writeTo adds.
 */
package com.altevio.pscs;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MessageList {
    private List items = new LinkedList();

    public MessageList(WireMessage first) {
        add(first);
    }

    public void add(WireMessage message) {
        items.add(message);
    }

    public void writeTo(OutputStream output) throws IOException {
        Iterator i = items.iterator();
        while (i.hasNext()) {
            WireMessage current = (WireMessage) i.next();
            current.writeTo(output);
        }
    }

    public int size() {
        return items.size();
    }

    /**
     * Walks the linked list to reach the index, so each call takes time in proportion to it; an
     * out-of-range index throws IndexOutOfBoundsException.
     */
    public WireMessage get(int index) {
        return (WireMessage) items.get(index);
    }

    /**
     * Adds up each message's allocated buffer capacity, which is not the limit that writeTo sends
     * as the length.
     */
    private int totalCapacity() {
        int total = 0;
        Iterator i = items.iterator();
        while (i.hasNext()) {
            WireMessage current = (WireMessage) i.next();
            total += current.capacity();
        }
        return total;
    }
}
