/*
 * Reads a size-framed message into a 1024-byte buffer in three steps: the four header bytes, then
 * the first int as the total size, then the rest of the body. viewBody exposes the part from
 * offset 12 onward as its own WireMessage.
 */
package com.altevio.pscs;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ExtendedMessage extends ExtendedHeader {
    public final static int maxSize = 1024;

    public ExtendedMessage(ByteBuffer buffer) {
        super(buffer);
    }

    public ExtendedMessage() {
        super(ByteBuffer.allocate(maxSize));
    }

    /**
     * Moves the shared buffer's position to 12 before slicing. The returned message shares content
     * from byte 12 up to the limit, and later relative reads on this buffer start at 12.
     */
    private WireMessage viewBody() {
        buffer.position(12);
        return new WireMessage(buffer.slice());
    }

    @Override
    public void readFrom(DataInputStream input) throws IOException {
        super.readFrom(input);
        input.readFully(buffer.array(), 4, 4);
        int size = getFirstInt();
        // The lower bound keeps size - 8 from going negative, and the upper bound keeps the read
        // inside the array. A size of 20, for example, passes and fills bytes 8 to 19.
        if (size < 8 || size > buffer.array().length) {
            throw new IOException("Invalid message size: " + size);
        }
        // the first eight bytes were already read: the header and the size
        input.readFully(buffer.array(), 8, size - 8);
    }
}
