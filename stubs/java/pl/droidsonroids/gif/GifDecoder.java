// Stand-in for android-gif-drawable's GifDecoder (its native library can't load on the JVM):
// the frame count and total duration of a GIF file, read by glide's pure-Java gifdecoder.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class GifDecoder {
    private final StandardGifDecoder decoder;

    public GifDecoder(InputSource source) throws IOException {
        decoder = open(source.path);
    }

    public int getNumberOfFrames() {
        return decoder.getFrameCount();
    }

    /** Sum of the frame delays, in milliseconds. */
    public int getDuration() {
        int duration = 0;
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            duration += decoder.getDelay(i);
        }
        return duration;
    }

    static StandardGifDecoder open(String path) throws IOException {
        StandardGifDecoder decoder = new StandardGifDecoder(new BitmapSource());
        if (decoder.read(Files.readAllBytes(Paths.get(path))) != com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OK
                || decoder.getFrameCount() == 0) {
            // The library throws its GifIOException, an IOException subclass, here; this stub
            // throws a plain IOException.
            throw new IOException("Not a GIF: " + path);
        }
        return decoder;
    }

    /** Gives the decoder new arrays and bitmaps; nothing is pooled. */
    private static final class BitmapSource implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
