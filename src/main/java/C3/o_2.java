package C3;

import android.util.Size;

/** Holds the size every exported frame is fitted to. */
public final class o_2 {
    public Size k;
}
