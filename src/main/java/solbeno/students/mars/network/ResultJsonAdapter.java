/*
 * Converts JSON objects with the keys media_formats and tags to and from Result instances, handing
 * each field to a nested Moshi adapter. The constructor fixes the key list and gets the two
 * delegate adapters once. fromJson matches each key against that list, keeps the last value seen
 * for a key, and builds a Result only after both keys were found. toJson writes the same two keys
 * back, always in the same order.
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

public final class ResultJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;

    public final JsonAdapter mediaFormatsAdapter;

    public final JsonAdapter tagsAdapter;

    public ResultJsonAdapter(Moshi moshi) {
        super();
        Checks.checkNotNullParameter("moshi", moshi);
        // The array order sets the indices that selectName returns, so 0 means media_formats and 1
        // means tags; reordering it would swap the branches in fromJson.
        this.options = JsonReader.Options.of(new String[]{"media_formats", "tags"});
        Set<Annotation> emptySet = Collections.emptySet();
        this.mediaFormatsAdapter = moshi.adapter(MediaFormats.class, emptySet, "mediaFormats");
        this.tagsAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), emptySet, "tags");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Checks.checkNotNullParameter("reader", reader);
        reader.beginObject();
        MediaFormats mediaFormats = null;
        List tags = null;
        while (reader.hasNext()) {
            // A key that is not in the option list yields -1 and is skipped along with its value,
            // so an extra key such as "id": 5 is tolerated.
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                mediaFormats = (MediaFormats) this.mediaFormatsAdapter.fromJson(reader);
                if (mediaFormats == null) {
                    throw Util.unexpectedNull("mediaFormats", "media_formats", reader);
                }
            } else if (index == 1 && (tags = (List) this.tagsAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("tags", "tags", reader);
            }
        }
        reader.endObject();
        // Absence is checked only after the whole object is read; for example {"tags":[]} gets
        // this far and then fails on the missing media_formats.
        if (mediaFormats == null) {
            throw Util.missingProperty("mediaFormats", "media_formats", reader);
        }
        if (tags != null) {
            return new Result(mediaFormats, tags);
        }
        throw Util.missingProperty("tags", "tags", reader);
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        Result result = (Result) obj;
        Checks.checkNotNullParameter("writer", writer);
        // Null values are rejected here; a caller that needs null written as JSON null must wrap
        // this adapter with Moshi's nullSafe().
        if (result == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("media_formats");
        this.mediaFormatsAdapter.toJson(writer, result.mediaFormats);
        writer.name("tags");
        this.tagsAdapter.toJson(writer, result.tags);
        writer.endObject();
    }

    @Override
    public final String toString() {
        String string = "GeneratedJsonAdapter(Result)";
        Checks.checkNotNullExpressionValue("toString(...)", string);
        return string;
    }
}
