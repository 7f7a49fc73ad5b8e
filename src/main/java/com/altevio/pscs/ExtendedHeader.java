/*
 * Gives named access to two little-endian ints at byte offsets 4 and 8, right after the count and
 * flags shorts that ShortHeaderMessage keeps. Every accessor reads or writes the shared buffer by
 * absolute index, so the buffer's position never moves.
 */
package com.altevio.pscs;

import java.nio.ByteBuffer;

/**
 * ExtendedHeader is a ShortHeaderMessage with two
 * int values.
 */
public class ExtendedHeader extends ShortHeaderMessage {
    public final static int sizeOffset = 8;

    private final static int firstIntOffset = 4;
    private final static int secondIntOffset = 8;

    public ExtendedHeader(ByteBuffer buffer) {
        super(buffer);
    }
    
    public void setFirstInt(int size) {
        buffer.putInt(firstIntOffset, size);
    }

    public void setSecondInt(int element) {
        buffer.putInt(secondIntOffset, element);
    }

    public int getFirstInt() {
        return buffer.getInt(firstIntOffset);
    }

    public int getSecondInt() {
        return buffer.getInt(secondIntOffset);
    }
}
