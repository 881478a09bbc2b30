/*
 * Immutable value pairing the "next" string with a list of Result entries, with equality, hashing
 * and text form built from both fields; ApiResultJsonAdapter converts it to and from JSON.
 */
package solbeno.students.mars.network;

import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class ApiResult {

    public final String next;
    public final List<Result> results;

    public ApiResult(String next, List<Result> results) {
        this.next = next;
        this.results = results;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ApiResult)) {
            return false;
        } else {
            ApiResult result = (ApiResult) other;
            if (!Intrinsics.areEqual(this.next, result.next)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.results, result.results);
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash is 31 times next's hash plus the results hash. It assumes both fields are
        // non-null, which the adapter ensures for instances it builds.
        int result = this.next.hashCode() * 31;
        return result + this.results.hashCode();
    }

    @Override
    public String toString() {
        return "ApiResult(next=" + this.next + ", results=" + this.results + ")";
    }
}
