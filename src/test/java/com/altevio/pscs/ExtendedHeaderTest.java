package com.altevio.pscs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;

public class ExtendedHeaderTest {
    @Test
    public void sessionHeaderReadsBackWhatWasWritten() throws Exception {
        SessionHeader header = new SessionHeader();
        header.setCount(3);
        header.setFlags(5);
        header.setFirstInt(7);
        header.setSecondInt(100000);
        header.setDimensions(640, 480);
        header.setDepth(24);
        header.setLimit(9000);
        header.setStamp(123456789);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        header.writeTo(out);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(SessionHeader.SIZE, in.readInt());
        // little-endian: the low byte of the second int comes first
        assertEquals((byte) 100000, out.toByteArray()[4 + 8]);

        SessionHeader read = new SessionHeader();
        read.readFrom(in);

        assertEquals(3, read.getCount());
        assertEquals(5, read.getFlags());
        assertEquals(7, read.getFirstInt());
        assertEquals(100000, read.getSecondInt());
        assertEquals(640, read.getWidth());
        assertEquals(480, read.getHeight());
        assertEquals(24, read.getDepth());
        assertEquals(9000, read.getLimit());
        assertEquals(123456789, read.getStamp());
    }

    private static DataInputStream raw(int size) {
        ByteBuffer raw = ByteBuffer.allocate(15).order(ByteOrder.LITTLE_ENDIAN);
        raw.putShort((short) 2).putShort((short) 1).putInt(size).putInt(42);
        raw.put(new byte[] {9, 8, 7});
        return new DataInputStream(new ByteArrayInputStream(raw.array()));
    }

    @Test
    public void extendedMessageReadsUpToItsSize() throws Exception {
        ExtendedMessage message = new ExtendedMessage();
        DataInputStream in = raw(14);

        message.readFrom(in);

        assertEquals(2, message.getCount());
        assertEquals(14, message.getFirstInt());
        assertEquals(42, message.getSecondInt());
        assertEquals(8, WireMessageTest.bytesOf(message)[13]);
        assertEquals(7, in.read());
        try {
            new ExtendedMessage().readFrom(raw(ExtendedMessage.maxSize + 1));
            fail("read a size beyond maxSize");
        } catch (IOException expected) {
        }
    }
}
