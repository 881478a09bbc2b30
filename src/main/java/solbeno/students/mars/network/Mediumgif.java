/*
 * Immutable value holding a URL and a list of integer dimensions, with equality, hashing and text
 * form from both fields; MediumgifJsonAdapter reads and writes it.
 */
package solbeno.students.mars.network;

import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class Mediumgif {

    public final List<Integer> dims;
    public final String url;

    /**
     * Takes url first and dims second, the reverse of the field order.
     */
    public Mediumgif(String url, List<Integer> dims) {
        this.dims = dims;
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Mediumgif)) {
            return false;
        } else {
            return !Intrinsics.areEqual(this.dims, ((Mediumgif) other).dims) ? false : Intrinsics.areEqual(this.url, ((Mediumgif) other).url);
        }
    }

    @Override
    public int hashCode() {
        // Computes 31 times the dims hash plus the url hash, so both fields must be non-null.
        int result = this.dims.hashCode() * 31;
        return result + this.url.hashCode();
    }

    @Override
    public String toString() {
        return "Mediumgif(dims=" + this.dims + ", url=" + this.url + ")";
    }
}
