/*
 * Checks that AppActionHelper.encodeGif turns a list of Bitmaps into a looping GIF89a file that
 * the JDK's ImageIO reader decodes back to the same frames. read validates the raw bytes and wraps
 * them in a reader, and the test compares frame count, size and pixels.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActionHelperTest {
    private static ImageReader read(byte[] gif) throws Exception {
        assertEquals("GIF89a", new String(gif, 0, 6, StandardCharsets.US_ASCII));
        // ISO-8859-1 maps each byte to one char, so the marker is searched in the raw bytes;
        // NETSCAPE2.0 names the GIF application extension used for looping.
        assertTrue(new String(gif, StandardCharsets.ISO_8859_1).contains("NETSCAPE2.0"));
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(gif)));
        return reader;
    }

    @Test
    public void encodeGifWritesEveryFrameAtItsSizeAndColours() throws Exception {
        // Two solid frames and one of noise in palette colours, which fills the LZW table.
        int[] noise = new int[120 * 90];
        Random random = new Random(7);
        for (int i = 0; i < noise.length; i++) {
            // Red and blue take 6 levels (0, 51, … 255) and green 7 (0, 43, 85, 128, 170, 213,
            // 255), 252 colours, within a GIF's 256-entry palette; seed 7 gives the same noise
            // each run.
            noise[i] = Color.rgb(51 * random.nextInt(6), (255 * random.nextInt(7) + 3) / 6, 51 * random.nextInt(6));
        }
        ArrayList<Bitmap> frames = new ArrayList<>();
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            Bitmap frame = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            frame.eraseColor(colour);
            frames.add(frame);
        }
        frames.add(Bitmap.createBitmap(noise, 120, 90, Bitmap.Config.ARGB_8888));

        ImageReader reader = read(AppActionHelper.encodeGif(frames));

        // Passing true makes the reader scan the whole stream to count images.
        assertEquals(3, reader.getNumImages(true));
        assertEquals(Color.RED, reader.read(0).getRGB(60, 45));
        assertEquals(Color.BLUE, reader.read(1).getRGB(0, 89));
        BufferedImage last = reader.read(2);
        assertEquals(120, last.getWidth());
        assertEquals(90, last.getHeight());
        assertEquals(noise.length, last.getRGB(0, 0, 120, 90, null, 0, 120).length);
        for (int i = 0; i < noise.length; i++) {
            // Every one of the 120 × 90 = 10800 pixels must match exactly.
            assertEquals("pixel " + i, noise[i], last.getRGB(i % 120, i / 120));
        }
    }
}
