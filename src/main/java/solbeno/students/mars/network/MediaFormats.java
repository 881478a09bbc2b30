/*
 * Immutable container for four renditions of one GIF (gif, mediumgif, tinygif and nanogif),
 * compared field by field, hashed and printed. MediaFormatsJsonAdapter builds it only when all
 * four are present, so every field is non-null for instances it creates.
 */
package solbeno.students.mars.network;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class MediaFormats {

    public final Gif gif;
    public final Mediumgif mediumgif;
    public final Tinygif tinygif;
    public final Nanogif nanogif;

    public MediaFormats(Gif gif, Mediumgif mediumgif, Tinygif tinygif, Nanogif nanogif) {
        this.gif = gif;
        this.mediumgif = mediumgif;
        this.tinygif = tinygif;
        this.nanogif = nanogif;
    }

    @Override
    public boolean equals(Object other) {
        // Fields are compared in declaration order, and the first mismatch returns false without
        // checking the rest.
        if (this == other) {
            return true;
        } else if (!(other instanceof MediaFormats)) {
            return false;
        } else if (!Intrinsics.areEqual(this.gif, ((MediaFormats) other).gif)) {
            return false;
        } else if (!Intrinsics.areEqual(this.mediumgif, ((MediaFormats) other).mediumgif)) {
            return false;
        } else if (!Intrinsics.areEqual(this.tinygif, ((MediaFormats) other).tinygif)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.nanogif, ((MediaFormats) other).nanogif);
        }
    }

    @Override
    public int hashCode() {
        // Combines the hashes left to right as ((gif*31 + mediumgif)*31 + tinygif)*31 + nanogif;
        // with hashes 1, 2, 3 and 4 this gives ((31+2)*31+3)*31+4 = 31810.
        int result = this.gif.hashCode();
        result = result * 31 + this.mediumgif.hashCode();
        result = result * 31 + this.tinygif.hashCode();
        result = result * 31 + this.nanogif.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MediaFormats(gif=" + this.gif + ", mediumgif=" + this.mediumgif + ", tinygif=" + this.tinygif + ", nanogif=" + this.nanogif + ")";
    }
}
