// Stand-in for the app's own server (not the real one): placeholder pictures (/img/...) and web
// pages (/h5/...) for the URLs in its data.
package yixserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Pictures {

    private static final Map<String, byte[]> CACHE = new HashMap<>();
    /** A "_W_H.ext" name suffix (e.g. banner_750_300.png) sets the size, as the app reads it. */
    private static final Pattern SIZE = Pattern.compile("_(\\d+)_(\\d+)\\.[A-Za-z]+$");

    /** A solid PNG whose colour follows the path; 200x200 unless the name gives a size. */
    static synchronized byte[] png(String path) {
        byte[] bytes = CACHE.get(path);
        if (bytes == null) {
            int w = 200;
            int h = 200;
            Matcher m = SIZE.matcher(path);
            if (m.find()) {
                w = Math.max(1, Math.min(2000, Integer.parseInt(m.group(1))));
                h = Math.max(1, Math.min(2000, Integer.parseInt(m.group(2))));
            }
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            float hue = (path.hashCode() & 0xffff) / 65536f;
            g.setColor(Color.getHSBColor(hue, 0.45f, 0.95f));
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            bytes = out.toByteArray();
            CACHE.put(path, bytes);
        }
        return bytes;
    }

    /** A plain page naming the path. */
    static byte[] page(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9_-]", "");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                + "<body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
