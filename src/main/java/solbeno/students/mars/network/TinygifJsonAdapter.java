/*
 * Maps JSON objects with the keys dims and url to and from Tinygif, handing the integer list and
 * the string to adapters that the constructor gets once from Moshi. fromJson reads the keys in any
 * order and skips unknown ones, then builds a Tinygif only if both keys were found. toJson writes
 * dims, then url.
 */
package solbeno.students.mars.network;

import runtime.Checks;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class TinygifJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter dimsAdapter;
    public final JsonAdapter urlAdapter;

    public TinygifJsonAdapter(Moshi moshi) {
        super();
        Checks.checkNotNullParameter("moshi", moshi);
        // In the selectName results below, index 0 is dims and index 1 is url, so the order of
        // this array and the order of the branches must match.
        this.options = JsonReader.Options.of(new String[]{"dims", "url"});
        Set<Annotation> emptySet = Collections.emptySet();
        this.dimsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), emptySet, "dims");
        this.urlAdapter = moshi.adapter(String.class, emptySet, "url");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Checks.checkNotNullParameter("reader", reader);
        reader.beginObject();
        List dims = null;
        String url = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // An unrecognized key such as "width" returns -1, and both its name and its value are
            // consumed before the loop continues.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                dims = (List) this.dimsAdapter.fromJson(reader);
                if (dims == null) {
                    throw Util.unexpectedNull("dims", "dims", reader);
                }
            } else if (index == 1 && (url = (String) this.urlAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("url", "url", reader);
            }
        }
        reader.endObject();
        if (dims == null) {
            throw Util.missingProperty("dims", "dims", reader);
        }
        if (url != null) {
            // Arguments go in as url, then dims, to match the constructor's order rather than the
            // JSON key order.
            return new Tinygif(url, dims);
        }
        throw Util.missingProperty("url", "url", reader);
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        Tinygif tinygif = (Tinygif) obj;
        Checks.checkNotNullParameter("writer", writer);
        // Writing null throws; Moshi's nullSafe() wrapper is the way to emit a JSON null.
        if (tinygif == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("dims");
        this.dimsAdapter.toJson(writer, tinygif.dims);
        writer.name("url");
        this.urlAdapter.toJson(writer, tinygif.url);
        writer.endObject();
    }

    @Override
    public final String toString() {
        String string = "GeneratedJsonAdapter(Tinygif)";
        Checks.checkNotNullExpressionValue("toString(...)", string);
        return string;
    }
}
