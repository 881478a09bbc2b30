// Stand-in for android-gif-drawable's GifDrawable (its native library can't load on the JVM):
// decodes the frames of a GIF file with glide's pure-Java gifdecoder.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;

public class GifDrawable {
    private final StandardGifDecoder decoder;

    public GifDrawable(String path) throws IOException {
        decoder = GifDecoder.open(path);
    }

    /** A copy of the given frame, decoded from the previous ones as the GIF's disposal requires. */
    public Bitmap seekToFrameAndGet(int frame) {
        if (frame <= decoder.getCurrentFrameIndex()) {
            decoder.resetFrameIndex();
        }
        Bitmap bitmap = null;
        while (decoder.getCurrentFrameIndex() < frame || bitmap == null) {
            decoder.advance();
            bitmap = decoder.getNextFrame();
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
