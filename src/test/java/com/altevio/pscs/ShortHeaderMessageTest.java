package com.altevio.pscs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import org.junit.Test;

public class ShortHeaderMessageTest {
    @Test
    public void unpacksTagAndBytesRecords() throws Exception {
        ByteBuffer records = ByteBuffer.allocate(39).order(ByteOrder.LITTLE_ENDIAN);
        records.putShort((short) 2).putShort((short) 0);
        records.putInt(24).putInt(ShortHeaderMessage.recordTag);
        records.putShort((short) 0).putShort((short) 0).putInt(0).putInt(5).putInt(7);
        records.putInt(11).putInt(ShortHeaderMessage.recordBytes);
        records.put(new byte[] {9, 8, 7});
        Context cx = new Context(null);

        WireMessage body = new ExtendedHeader(ByteBuffer.wrap(records.array())).decrypt2(cx);

        assertEquals(5, cx.getNameLength());
        assertEquals(7, cx.getKindLength());
        assertArrayEquals(new byte[] {9, 8, 7}, WireMessageTest.bytesOf(body));
        try {
            new ExtendedHeader(ByteBuffer.wrap(Arrays.copyOf(records.array(), 20))).decrypt2(cx);
            fail("unpacked a record cut short");
        } catch (WireEncryptionError expected) {
        }
    }
}
