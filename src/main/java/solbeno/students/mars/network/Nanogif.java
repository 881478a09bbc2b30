/*
 * Immutable value holding a URL and a list of integer dimensions, with equality, hashing and text
 * form built from both fields; NanogifJsonAdapter reads and writes it.
 */
package solbeno.students.mars.network;

import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class Nanogif {
    public final List<Integer> dims;
    public final String url;

    /**
     * Takes url first and dims second, the reverse of the field order.
     */
    public Nanogif(String url, List<Integer> dims) {
        this.dims = dims;
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Nanogif)) {
            return false;
        } else {
            return !Intrinsics.areEqual(this.dims, ((Nanogif) other).dims) ? false : Intrinsics.areEqual(this.url, ((Nanogif) other).url);
        }
    }

    @Override
    public int hashCode() {
        // Computes 31 times the dims hash plus the url hash; a null in either field would throw
        // here.
        int result = this.dims.hashCode() * 31;
        return result + this.url.hashCode();
    }

    @Override
    public String toString() {
        return "Nanogif(dims=" + this.dims + ", url=" + this.url + ")";
    }
}
