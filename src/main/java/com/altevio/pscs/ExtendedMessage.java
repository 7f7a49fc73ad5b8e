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
        super(null);
    }

    private WireMessage viewBody() {
        buffer.position(12);
        return new WireMessage(buffer.slice());
    }

    @Override
    public void readFrom(DataInputStream input) throws IOException {
        super.readFrom(input);
        int size = getFirstInt();
        if (size < 4 || size > buffer.array().length) {
            throw new IOException("Invalid message size: " + size);
        }
        // the first four bytes were already read by the header
        input.readFully(buffer.array(), 4, size - 4);
    }
}
