/*
 * Wraps a ByteBuffer whose fields are read little-endian and moves it over streams as a big-endian
 * int length followed by the bytes. Subclasses define field layouts on the same buffer and
 * override readFrom. decrypt2 turns a message into a new plaintext one through the Context's
 * cipher.
 */
package com.altevio.pscs;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Generic message
 */
public class WireMessage {
    public static final int kindNone = 0;
    public static final int kindData = 1;
    public static final int kindControl = 2;
    public static final int kindInit = 3;
    public static final int kindEnd = 4;
    /**
     * Shared with subclasses, which address their fields by absolute offset in it.
     */
    protected ByteBuffer buffer;
    protected int version;
    
    public WireMessage(ByteBuffer buffer) {
        this(buffer, 1);
    }

    public WireMessage(ByteBuffer buffer, int version) {
        this.buffer = buffer;
        this.buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.version = version;
    }

    /**
     * Leaves version at the int default 0, not the 1 that the buffer constructor sets; the buffer
     * comes entirely from readFrom.
     */
    public WireMessage(DataInputStream input) throws IOException {
        readFrom(input);
    }
    
    public void setVersion(int newVersion) {
        version = newVersion;
    }
    
    public int capacity() {
        return buffer.capacity();
    }
    
    public int getVersion() {
        return version;
    }
    
    public WireMessage decrypt2(Context cx) throws WireEncryptionError {
        try {
            // Decrypts the whole backing array whatever the position or limit are; any failure,
            // including a buffer with no accessible array, surfaces as WireEncryptionError.
            return new WireMessage(ByteBuffer.wrap(cx.getCipher().decrypt(buffer.array())));
        } catch (Exception e) {
            throw new WireEncryptionError();
        }

    }
    
    public void writeTo(OutputStream output) throws IOException {
        DataOutputStream dataOutput = new DataOutputStream(output);
        // The prefix is the buffer's limit, written big-endian by DataOutputStream, followed by
        // the entire backing array.
        dataOutput.writeInt(buffer.limit());
        dataOutput.write(buffer.array());
        dataOutput.flush();
    }

    public void readFrom(DataInputStream input) throws IOException  {
        // A negative length makes the allocation throw NegativeArraySizeException, and an early
        // end of stream makes readFully throw EOFException.
        byte[] data = new byte[input.readInt()];
        input.readFully(data);
        // Wrapping a new array gives big-endian order, so the order must be set again or every
        // field read would be byte-swapped.
        buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }
}
