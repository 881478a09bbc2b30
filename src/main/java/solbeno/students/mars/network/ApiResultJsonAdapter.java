/*
 * Converts between JSON objects and ApiResult. fromJson walks the object's names, matches them
 * against the two expected keys, and builds an ApiResult only after both have been read with
 * non-null values. toJson writes both fields back, next first. Both directions hand the values to
 * adapters obtained once from the Moshi instance in the constructor.
 */
package solbeno.students.mars.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Collections;
import java.util.List;


public final class ApiResultJsonAdapter extends JsonAdapter {

    /**
     * Option indexes follow the order given here: 0 is next and 1 is results, matching the switch
     * cases in fromJson.
     */
    public final JsonReader.Options options;
    public final JsonAdapter nextAdapter;
    public final JsonAdapter resultsAdapter;

    public ApiResultJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("next", "results");
        this.nextAdapter = moshi.adapter(String.class, Collections.emptySet(), "next");
        // The results adapter is requested for List<Result> as a parameterized type, so Moshi
        // converts each element with the adapter for Result.
        this.resultsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Result.class), Collections.emptySet(), "results");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String next = null;

        List<Result> result = null;

        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their values; a repeated key
            // overwrites the value read earlier.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    next = (String) this.nextAdapter.fromJson(reader);
                    if (next == null) {
                        throw Util.unexpectedNull("next", "next", reader);
                    }
                    break;
                case 1:
                    result = (List<Result>) resultsAdapter.fromJson(reader);
                    if (result == null) {
                        throw Util.unexpectedNull("results", "results", reader);
                    }
            }
        }

        // Absence is checked only after the object closes, so a key that never appeared fails
        // here, apart from an explicit null, which fails inside the loop.
        reader.endObject();
        if (next == null) {
            throw Util.missingProperty("next", "next", reader);
        } else if (result == null) {
            throw Util.missingProperty("results", "results", reader);
        } else {
            return new ApiResult(next, result);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value_) throws IOException {
        ApiResult apiResult = (ApiResult) value_;
        // This adapter cannot write a null value itself; the exception is thrown before anything
        // reaches the writer.
        if (apiResult == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("next");
            JsonAdapter nextAdapter = this.nextAdapter;
            String next = apiResult.next;

            nextAdapter.toJson(writer, next);
            writer.name("results");
            JsonAdapter resultsAdapter = this.resultsAdapter;
            List<Result> results = apiResult.results;

            resultsAdapter.toJson(writer, results);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // The builder capacity of 31 equals the label's length: 21 characters for the prefix, 9
        // for the class name and 1 for the bracket.
        String text = (new StringBuilder(31)).append("GeneratedJsonAdapter(ApiResult)").toString();
        return text;
    }
}
