/*
 * Converts JSON objects with four rendition keys into MediaFormats and back. fromJson reads each
 * matched key's value through that type's own adapter, skips unknown keys and rejects explicit
 * nulls at once. After the object closes, it reports the first missing key in the fixed order gif,
 * mediumgif, tinygif, nanogif. toJson writes the four keys in that same order, each through the
 * matching adapter.
 */
package solbeno.students.mars.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Collections;

public final class MediaFormatsJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter gifAdapter;
    public final JsonAdapter mediumgifAdapter;
    public final JsonAdapter tinygifAdapter;
    public final JsonAdapter nanogifAdapter;

    public MediaFormatsJsonAdapter(Moshi moshi) {
        super();
        // The order here fixes the indexes 0 to 3 used by the switch in fromJson; reordering these
        // names without the cases would route values to the wrong adapter.
        this.options = JsonReader.Options.of("gif", "mediumgif", "tinygif", "nanogif");
        // Each nested type gets its own adapter from Moshi, which converts that rendition's
        // object.
        this.gifAdapter = moshi.adapter(Gif.class, Collections.emptySet(), "gif");
        this.mediumgifAdapter = moshi.adapter(Mediumgif.class, Collections.emptySet(), "mediumgif");
        this.tinygifAdapter = moshi.adapter(Tinygif.class, Collections.emptySet(), "tinygif");
        this.nanogifAdapter = moshi.adapter(Nanogif.class, Collections.emptySet(), "nanogif");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Gif gif = null;
        Mediumgif mediumgif = null;
        Tinygif tinygif = null;
        Nanogif nanogif = null;

        while(reader.hasNext()) {
            // Only one branch runs per name. Unknown names give -1 and are skipped along with
            // their value, and a key that appears twice keeps its last value.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    gif = (Gif)this.gifAdapter.fromJson(reader);
                    if (gif == null) {
                        throw Util.unexpectedNull("gif", "gif", reader);
                    }
                    break;
                case 1:
                    mediumgif = (Mediumgif)this.mediumgifAdapter.fromJson(reader);
                    if (mediumgif == null) {
                        throw Util.unexpectedNull("mediumgif", "mediumgif", reader);
                    }
                    break;
                case 2:
                    tinygif = (Tinygif)this.tinygifAdapter.fromJson(reader);
                    if (tinygif == null) {
                        throw Util.unexpectedNull("tinygif", "tinygif", reader);
                    }
                    break;
                case 3:
                    nanogif = (Nanogif)this.nanogifAdapter.fromJson(reader);
                    if (nanogif == null) {
                        throw Util.unexpectedNull("nanogif", "nanogif", reader);
                    }
            }
        }

        // Checks run in a fixed order, so an object with only gif and nanogif reports mediumgif as
        // missing.
        reader.endObject();
        if (gif == null) {
            throw Util.missingProperty("gif", "gif", reader);
        } else if (mediumgif == null) {
            throw Util.missingProperty("mediumgif", "mediumgif", reader);
        } else if (tinygif == null) {
            throw Util.missingProperty("tinygif", "tinygif", reader);
        } else if (nanogif == null) {
            throw Util.missingProperty("nanogif", "nanogif", reader);
        } else {
            return new MediaFormats(gif, mediumgif, tinygif, nanogif);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value_) throws IOException {
        MediaFormats formats = (MediaFormats)value_;
        // A null value is rejected before any output is written.
        if (formats == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Keys are always written in the same order as the options, whatever order they had
            // when read.
            writer.beginObject();
            writer.name("gif");
            JsonAdapter adapter = this.gifAdapter;
            Gif gif = formats.gif;
            adapter.toJson(writer, gif);
            writer.name("mediumgif");
            adapter = this.mediumgifAdapter;
            Mediumgif mediumgif = formats.mediumgif;
            adapter.toJson(writer, mediumgif);
            writer.name("tinygif");
            adapter = this.tinygifAdapter;
            Tinygif tinygif = formats.tinygif;
            adapter.toJson(writer, tinygif);
            writer.name("nanogif");
            adapter = this.nanogifAdapter;
            Nanogif nanogif = formats.nanogif;
            adapter.toJson(writer, nanogif);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // Capacity 34 matches the label: 21 for the prefix, 12 for the class name and 1 for the
        // bracket.
        String text = (new StringBuilder(34)).append("GeneratedJsonAdapter(MediaFormats)").toString();
        return text;
    }
}
