// Stand-in for the app's servers: the pictures their answers link to (banner images, AR launcher
// and group images, post office photos), drawn as plain PNGs from stubs/data/images.json.
package cz.telrivex.postaonline2.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Each entry of images.json, keyed by its path ("/files/..."), gives a size and colours: the
 * picture is the background with a band of the accent colour across its middle and a disc of the
 * accent colour at the left.
 */
final class Images {

    private Images() {
    }

    /** The PNG for a path, or null when images.json has no such picture. */
    static byte[] render(StubData data, String path) throws IOException {
        Object entry = data.object("images").get(path);
        if (entry == null) {
            return null;
        }
        Map<String, Object> image = Json.obj(entry);
        int width = (int) Json.num(image, "width", 64);
        int height = (int) Json.num(image, "height", 64);
        int background = color(Json.str(image, "background"));
        int accent = color(Json.str(image, "accent"));

        int[] pixels = new int[width * height];
        int bandTop = height * 2 / 5;
        int bandBottom = height * 3 / 5;
        int radius = Math.max(1, height / 4);
        int centreX = Math.min(width / 2, radius * 2);
        int centreY = height / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int dx = x - centreX;
                int dy = y - centreY;
                boolean inBand = y >= bandTop && y < bandBottom && x > centreX;
                boolean inDisc = dx * dx + dy * dy <= radius * radius;
                pixels[y * width + x] = inBand || inDisc ? accent : background;
            }
        }
        return encode(width, height, pixels);
    }

    private static int color(String hex) {
        if (hex == null) return 0x808080;
        return Integer.parseInt(hex.startsWith("#") ? hex.substring(1) : hex, 16);
    }

    /** A truecolour PNG (8 bits per channel, no filter). */
    private static byte[] encode(int width, int height, int[] rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + width * 3];
            for (int y = 0; y < height; y++) {
                row[0] = 0;
                for (int x = 0; x < width; x++) {
                    int pixel = rgb[y * width + x];
                    row[1 + x * 3] = (byte) (pixel >> 16);
                    row[2 + x * 3] = (byte) (pixel >> 8);
                    row[3 + x * 3] = (byte) pixel;
                }
                deflater.write(row);
            }
        }

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headerOut = new DataOutputStream(header);
        headerOut.writeInt(width);
        headerOut.writeInt(height);
        headerOut.writeByte(8);  // bit depth
        headerOut.writeByte(2);  // colour type: RGB
        headerOut.writeByte(0);  // compression
        headerOut.writeByte(0);  // filter
        headerOut.writeByte(0);  // interlace
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] content) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(content.length);
        out.write(typeBytes);
        out.write(content);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        out.writeInt((int) crc.getValue());
    }
}
