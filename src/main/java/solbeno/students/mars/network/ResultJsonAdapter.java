package solbeno.students.mars.network;

import runtime.Checks;

import options.SelectOptions;

import java.util.List;

import moshi.Moshi;
import moshi.JsonAdapter;
import moshi.JsonReader;
import moshi.JsonWriter;

import moshiinternal.Util;

import collections.EmptyValueSet;

public final class ResultJsonAdapter extends JsonAdapter {
    public final SelectOptions options;

    public final JsonAdapter mediaFormatsAdapter;

    public final JsonAdapter tagsAdapter;

    public ResultJsonAdapter(Moshi moshi) {
        super();
        Checks.checkNotNullParameter("moshi", moshi);
        // Option indexes follow this array: 0 is media_formats and 1 is tags, which fromJson
        // compares against.
        this.options = SelectOptions.of(new String[]{"media_formats", "tags"});
        EmptyValueSet emptySet = EmptyValueSet.INSTANCE;
        this.mediaFormatsAdapter = moshi.adapter(MediaFormats.class, emptySet, "mediaFormats");
        this.tagsAdapter = moshi.adapter(types.ListTypes.of(String.class), emptySet, "tags");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        Checks.checkNotNullParameter("reader", reader);
        reader.beginObject();
        MediaFormats mediaFormats = null;
        List tags = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Unknown keys are skipped with their values, so extra fields in the payload never
            // fail parsing.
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
        // A key absent from the object is reported as missing, unlike an explicit null which fails
        // inside the loop.
        if (mediaFormats == null) {
            throw Util.missingProperty("mediaFormats", "media_formats", reader);
        }
        if (tags != null) {
            return new Result(mediaFormats, tags);
        }
        // Reached only when tags never appeared; a duplicate key keeps the last value read.
        throw Util.missingProperty("tags", "tags", reader);
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) {
        Result result = (Result) obj;
        Checks.checkNotNullParameter("writer", writer);
        // Null input is refused outright, so callers needing nullable output must use the nullSafe
        // wrapper.
        if (result == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are written in a fixed order with the JSON names, matching what fromJson accepts.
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
