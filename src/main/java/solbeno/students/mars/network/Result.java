/*
 * Holds one parsed JSON object as an immutable pair: a MediaFormats value and a list of tag
 * strings. Equality and hashing cover both fields, and ResultJsonAdapter builds and writes it.
 */
package solbeno.students.mars.network;

import runtime.Checks;

import java.util.List;

import com.squareup.moshi.JsonClass;

/**
 * Tells Moshi to use the companion class named after this type with a JsonAdapter suffix, which
 * maps the media_formats and tags keys.
 */
@JsonClass(generateAdapter = true)
public final class Result {

    public final MediaFormats mediaFormats;

    public final List<String> tags;

    public Result(MediaFormats mediaFormats, List<String> tags) {
        this.mediaFormats = mediaFormats;
        this.tags = tags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Result))
            return false;
        Result result = (Result) obj;
        if (!Checks.areEqual(mediaFormats, result.mediaFormats))
            return false;
        return Checks.areEqual(tags, result.tags);
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes with the multiplier 31, matching equals, which compares
        // the same two fields.
        int result1 = mediaFormats.hashCode();
        result1 = 31 * result1 + tags.hashCode();
        return result1;
    }

    @Override
    public final String toString() {
        return "Result(mediaFormats=" + mediaFormats + ", tags=" + tags + ")";
    }
}
