// Stand-in for the ID card OCR service (reached like the backend): reads the fields a card photo carries.
package com.eltetor.stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * What an ID card photo carries, for the OCR stand-in: the card's printed fields ("side", "name",
 * "id_card_number", "issued_by") as a grid of black/white cells, COLUMNS cells wide (a cell is
 * width / COLUMNS pixels, so a scaled or re-compressed photo still reads): 16 bits of length, then
 * the UTF-8 text "key=value" lines. {@link #print} makes such a photo (a card to photograph),
 * {@link #read} recognises one, or gives null when the picture carries no card.
 */
public final class IdCardPhoto {
    static final int COLUMNS = 48;
    private static final int CELL = 6;

    private IdCardPhoto() {
    }

    /** A PNG photo of a card with the given fields (key, value, key, value ...). */
    public static byte[] print(String... keyValues) throws IOException {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) text.append(keyValues[i]).append('=').append(keyValues[i + 1]).append('\n');
        byte[] payload = text.toString().getBytes(StandardCharsets.UTF_8);
        int bits = 16 + payload.length * 8;
        int rows = (bits + COLUMNS - 1) / COLUMNS;
        BufferedImage img = new BufferedImage(COLUMNS * CELL, rows * CELL, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < rows * COLUMNS; i++) {
            boolean one = i < bits && bit(payload, i);
            for (int x = 0; x < CELL; x++) {
                for (int y = 0; y < CELL; y++) {
                    img.setRGB((i % COLUMNS) * CELL + x, (i / COLUMNS) * CELL + y, one ? 0x000000 : 0xFFFFFF);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static boolean bit(byte[] payload, int i) {
        if (i < 16) return ((payload.length >> (15 - i)) & 1) == 1;
        int b = i - 16;
        return ((payload[b / 8] >> (7 - b % 8)) & 1) == 1;
    }

    /** The fields the photo carries, or null when it is no picture or carries no card. */
    public static Map<String, String> read(byte[] photo) {
        BufferedImage img;
        try {
            img = photo == null ? null : ImageIO.read(new ByteArrayInputStream(photo));
        } catch (IOException e) {
            return null;
        }
        if (img == null || img.getWidth() < COLUMNS) return null;
        int cell = img.getWidth() / COLUMNS;
        int cells = (img.getHeight() / cell) * COLUMNS;
        if (cells < 16) return null;
        int length = 0;
        for (int i = 0; i < 16; i++) length = (length << 1) | cell(img, cell, i);
        if (length == 0 || 16 + length * 8 > cells) return null;
        byte[] payload = new byte[length];
        for (int b = 0; b < length * 8; b++) payload[b / 8] |= cell(img, cell, 16 + b) << (7 - b % 8);
        Map<String, String> fields = new LinkedHashMap<>();
        for (String line : new String(payload, StandardCharsets.UTF_8).split("\n")) {
            int eq = line.indexOf('=');
            if (eq <= 0) return null;
            fields.put(line.substring(0, eq), line.substring(eq + 1));
        }
        return fields;
    }

    /** 1 when the middle of the cell is dark. */
    private static int cell(BufferedImage img, int cell, int i) {
        int x0 = (i % COLUMNS) * cell, y0 = (i / COLUMNS) * cell;
        long sum = 0;
        int n = 0;
        for (int x = x0 + cell / 4; x <= x0 + cell * 3 / 4 && x < img.getWidth(); x++) {
            for (int y = y0 + cell / 4; y <= y0 + cell * 3 / 4 && y < img.getHeight(); y++) {
                int rgb = img.getRGB(x, y);
                sum += (((rgb >> 16) & 255) + ((rgb >> 8) & 255) + (rgb & 255)) / 3;
                n++;
            }
        }
        return n > 0 && sum / n < 128 ? 1 : 0;
    }
}
