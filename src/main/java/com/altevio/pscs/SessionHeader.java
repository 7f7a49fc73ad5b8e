/*
 * Lays out a fixed 28-byte session record on top of ExtendedHeader. After the count, flags and two
 * ints come width and height shorts at 12 and 14, then depth, limit and stamp ints at 16, 20 and
 * 24. Unlike its parents, it reads the whole record in one fixed-size read, with no size field or
 * length prefix.
 */
package com.altevio.pscs;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class SessionHeader extends ExtendedHeader {
    public static final int SIZE = 28;

    private final static int widthOffset = 12;
    private final static int heightOffset = 14;
    private final static int depthOffset = 16;
    private final static int limitOffset = 20;
    private final static int stampOffset = 24;

    public SessionHeader(ByteBuffer buffer) {
        super(buffer);
    }

    public SessionHeader() {
        super(ByteBuffer.allocate(SIZE));
    }

    /**
     * Both values are cast to short, so anything outside -32768..32767 wraps: a width of 70000 is
     * stored as 4464.
     */
    public void setDimensions(int width, int height) {
        buffer.putShort(widthOffset, (short) width);
        buffer.putShort(heightOffset, (short) height);
    }

    /**
     * The stored short is sign-extended, so a width set as 40000 comes back as -25536.
     */
    public int getWidth() {
        return buffer.getShort(widthOffset);
    }

    public int getHeight() {
        return buffer.getShort(heightOffset);
    }

    public void setDepth(int depth) {
        buffer.putInt(depthOffset, depth);
    }

    public int getDepth() {
        return buffer.getInt(depthOffset);
    }

    public void setLimit(int limit) {
        buffer.putInt(limitOffset, limit);
    }

    public int getLimit() {
        return buffer.getInt(limitOffset);
    }

    public void setStamp(int stamp) {
        buffer.putInt(stampOffset, stamp);
    }
    
    public int getStamp() {
        return buffer.getInt(stampOffset);
    }

    @Override
    public void readFrom(DataInputStream input) throws IOException {
        // Skips the parents' reads and fills bytes 0 to 27 straight from the stream; the backing
        // array must hold at least 28 bytes.
        input.readFully(buffer.array(), 0, SIZE);
    }
}
