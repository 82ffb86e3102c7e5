package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the backend replacement (see BackendServer): draws the pictures behind the seed's image
 * URLs (/img/NAME.png): a plain placeholder, one solid colour per name (from its hash), written as
 * an RGB PNG without java.awt.
 */
final class Pictures {

    private Pictures() {
    }

    /**
     * Every name gives the same 240×160 image in one flat colour, taken from the low three bytes
     * of name.hashCode(). Two names whose hashes share those bytes get identical pictures.
     */
    static byte[] png(String name) {
        int w = 240, h = 160;
        int hash = name.hashCode();
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + w * 3];
                for (int y = 0; y < h; y++) {
                    row[0] = 0;
                    for (int x = 0; x < w; x++) {
                        row[1 + x * 3] = (byte) (hash >> 16);
                        row[2 + x * 3] = (byte) (hash >> 8);
                        row[3 + x * 3] = (byte) hash;
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream i = new DataOutputStream(ihdr);
            i.writeInt(w);
            i.writeInt(h);
            i.writeByte(8);  // bit depth
            i.writeByte(2);  // colour type RGB
            i.writeByte(0);
            i.writeByte(0);
            i.writeByte(0);
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
