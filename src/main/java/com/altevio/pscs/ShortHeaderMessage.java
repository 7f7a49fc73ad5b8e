/*
 * Reads the first four bytes of its buffer as a little-endian count short and flags short.
 * decrypt2 walks that many records after them, copies the two length values from a tag record into
 * the Context, and returns the remaining bytes once it reaches a byte-payload record.
 */
package com.altevio.pscs;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ShortHeaderMessage extends WireMessage {
    public static final int recordHeader = 1;
    public static final int recordTag = 2;
    public static final int recordBytes = 12;
    public static final int recordUnused = 4;

    private final static int countOffset = 0;
    private final static int flagsOffset = 2;

    ShortHeaderMessage(ByteBuffer buffer) {
        super(buffer);
    }

    public void setFlags(int flags) {
        buffer.putShort(flagsOffset, (short) flags);
    }

    public void setCount(int count) {
        buffer.putShort(countOffset, (short) count);
    }

    public int getFlags() {
        return buffer.getShort(flagsOffset);
    }

    public int getCount() {
        return buffer.getShort(countOffset);
    }

    @Override
    public void readFrom(DataInputStream input) throws IOException {
        // Fills only bytes 0 to 3; subclasses call this first and then read on from offset 4.
        input.readFully(buffer.array(), 0, 4);
    }


    @Override
    public WireMessage decrypt2(Context cx) throws WireEncryptionError {
        // All reads here are relative, so parsing starts at the buffer's current position and
        // advances it; a second call continues where the first one stopped.
        try {
            short count = buffer.getShort();
            buffer.getShort();
            // Each record starts with an ignored int and a kind int; any other kind consumes only
            // those eight bytes. A zero or negative count skips the loop and returns null.
            for (int x = 0; x < count; x++) {
                buffer.getInt();
                int kind = buffer.getInt();
                if (kind == recordTag) {
                    buffer.getShort();
                    buffer.getShort();
                    buffer.getInt();

                    int inputNameLength = buffer.getInt();
                    int inputKindLength = buffer.getInt();
                    cx.setNameLength(inputNameLength);
                    cx.setKindLength(inputKindLength);
                } else if (kind == recordBytes) {
                    // The payload is taken to run up to the buffer's limit, so everything after
                    // this record becomes part of the returned message.
                    byte[] body = new byte[buffer.remaining()];
                    buffer.get(body);
                    return new WireMessage(ByteBuffer.wrap(body));
                }
            }
            return null;
        } catch (Exception e) {
            throw new WireEncryptionError();
        }
    }
}
