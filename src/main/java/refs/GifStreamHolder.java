package refs;

import java.io.ByteArrayOutputStream;

/** The edited GIF's bytes, shared by the save tab's build and its save and share buttons; null until built. */
public final class GifStreamHolder {
    /**
     * volatile, so a stream set on the build's thread is seen by the buttons' thread.
     */
    public volatile ByteArrayOutputStream stream;
}
