package J3;

import kotlin.text.StringsKt;

/** Kotlin string helpers. */
public final class h_2 {
    private h_2() {
    }

    public static boolean c0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean S(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
