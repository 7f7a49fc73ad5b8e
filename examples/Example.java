import com.altevio.pscs.Context;
import com.altevio.pscs.MessageList;
import com.altevio.pscs.SessionHeader;
import com.altevio.pscs.WireCipher;
import com.altevio.pscs.WireMessage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sends a session header and a sealed text through a byte stream, then reads and decrypts them.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        SessionHeader header = new SessionHeader();
        header.setCount(1);
        header.setFlags(0);
        header.setDimensions(640, 480);
        header.setDepth(24);
        header.setLimit(1000);
        header.setStamp((int) (System.currentTimeMillis() / 1000));

        // the sender seals the text with its own key
        byte[] key = KeyGenerator.getInstance("AES").generateKey().getEncoded();
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] text = String.join(" ", args).getBytes(StandardCharsets.UTF_8);
        WireMessage sealed = new WireMessage(ByteBuffer.wrap(cipher.doFinal(text)));

        MessageList list = new MessageList(header);
        list.add(sealed);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        list.writeTo(stream);

        DataInputStream input = new DataInputStream(new ByteArrayInputStream(stream.toByteArray()));
        input.readInt(); // the length that writeTo wrote before the header
        SessionHeader received = new SessionHeader();
        received.readFrom(input);
        WireMessage message = new WireMessage(input);

        WireMessage plain = message.decrypt2(new Context(new WireCipher(key)));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        plain.writeTo(body);
        byte[] bytes = body.toByteArray();

        System.out.println("count " + received.getCount() + ", flags " + received.getFlags());
        System.out.println("dimensions " + received.getWidth() + "x" + received.getHeight()
                + ", depth " + received.getDepth() + ", limit " + received.getLimit()
                + ", stamp " + received.getStamp());
        System.out.println("text: " + new String(bytes, 4, bytes.length - 4, StandardCharsets.UTF_8));
    }
}
