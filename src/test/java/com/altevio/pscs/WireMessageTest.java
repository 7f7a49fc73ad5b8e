package com.altevio.pscs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class WireMessageTest {
    /** The bytes of a message as its writeTo gives them, after the length. */
    static byte[] bytesOf(WireMessage message) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        message.writeTo(out);
        byte[] written = out.toByteArray();
        return Arrays.copyOfRange(written, 4, written.length);
    }

    @Test
    public void decryptsWithTheContextCipher() throws Exception {
        byte[] key = "0123456789abcdef".getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] plain = "plain bytes".getBytes("UTF-8");
        WireMessage sealed = new WireMessage(ByteBuffer.wrap(cipher.doFinal(plain)));

        assertArrayEquals(plain, bytesOf(sealed.decrypt2(new Context(new WireCipher(key)))));
        try {
            sealed.decrypt2(new Context(new WireCipher("fedcba9876543210".getBytes("UTF-8"))));
            fail("decrypted under another key");
        } catch (WireEncryptionError expected) {
        }
    }

    @Test
    public void readsBackAWrittenList() throws Exception {
        MessageList list = new MessageList(new WireMessage(ByteBuffer.wrap(new byte[] {1, 2, 3})));
        list.add(new WireMessage(ByteBuffer.wrap(new byte[] {4, 5})));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        list.writeTo(out);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(out.toByteArray()));

        assertArrayEquals(new byte[] {1, 2, 3}, bytesOf(new WireMessage(in)));
        assertArrayEquals(new byte[] {4, 5}, bytesOf(new WireMessage(in)));
        assertEquals(-1, in.read());
    }
}
