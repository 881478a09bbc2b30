/*
 * Holds a url string and a list of integer dims as an immutable value, with equality and hashing
 * over both fields; TinygifJsonAdapter reads and writes it as JSON.
 */
package solbeno.students.mars.network;

import runtime.Checks;

import java.util.List;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class Tinygif {

    public final List<Integer> dims;

    public final String url;

    /**
     * The constructor takes url before dims, the reverse of the field order, so callers must pass
     * the string first.
     */
    public Tinygif(String url, List<Integer> dims) {
        this.dims = dims;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Tinygif))
            return false;
        Tinygif tinygif = (Tinygif) obj;
        if (!Checks.areEqual(dims, tinygif.dims))
            return false;
        return Checks.areEqual(url, tinygif.url);
    }

    @Override
    public final int hashCode() {
        int hash = dims.hashCode();
        hash = 31 * hash + url.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        return "Tinygif(dims=" + dims + ", url=" + url + ")";
    }
}
