// Part of the stand-in for the app's API server (see StubServer): the covers, posters, avatars and
// ad images it hands out are served as small solid-colour PNGs, one colour per path.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Builds a 40x60 8-bit RGB PNG coloured by the name's hash: each row is a zero filter byte and RGB
 * triples, deflated into one IDAT chunk; each chunk ends with a CRC32 of type and data.
 */
final class Png {
    private static final int WIDTH = 40;
    private static final int HEIGHT = 60;

    private Png() {}

    static byte[] solid(String name) {
        int hash = name.hashCode();
        // Mid-tone colours, so white and black text both stay readable on them.
        byte r = (byte) (64 + (hash & 0x7F));
        byte g = (byte) (64 + ((hash >> 8) & 0x7F));
        byte b = (byte) (64 + ((hash >> 16) & 0x7F));
        byte[] raw = new byte[HEIGHT * (1 + WIDTH * 3)];
        for (int y = 0; y < HEIGHT; y++) {
            int row = y * (1 + WIDTH * 3);
            for (int x = 0; x < WIDTH; x++) {
                raw[row + 1 + x * 3] = r;
                raw[row + 2 + x * 3] = g;
                raw[row + 3 + x * 3] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(WIDTH).putInt(HEIGHT).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
