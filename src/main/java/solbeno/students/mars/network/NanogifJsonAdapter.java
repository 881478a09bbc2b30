/*
 * Converts JSON objects with "dims" and "url" keys into Nanogif values and back. fromJson reads
 * keys in any order, skips unknown ones, and throws for an explicit null while reading or for a
 * missing key once the object is closed. toJson writes dims and then url through the same two
 * adapters made in the constructor.
 */
package solbeno.students.mars.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Set;


public final class NanogifJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter dimsAdapter;
    public final JsonAdapter urlAdapter;

    public NanogifJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("dims", "url");
        // The parameterized List<Integer> type makes the nested adapter convert each element to an
        // Integer.
        Type dimsType = Types.newParameterizedType(List.class, Integer.class);
        Set<Annotation> annotations = Collections.emptySet();
        this.dimsAdapter = moshi.adapter(dimsType, annotations, "dims");
        this.urlAdapter = moshi.adapter(String.class, annotations, "url");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        List<Integer> dims = null;
        String url = null;

        while (reader.hasNext()) {
            // Index 0 is dims and 1 is url. Unknown names give -1 and are skipped with their
            // values, and a key seen twice keeps its last value.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    dims = (List) this.dimsAdapter.fromJson(reader);
                    if (dims == null) {
                        throw Util.unexpectedNull("dims", "dims", reader);
                    }
                    break;
                case 1:
                    url = (String) this.urlAdapter.fromJson(reader);
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader);
                    }
            }
        }

        // dims is checked before url, so an object missing both reports dims.
        reader.endObject();
        if (dims == null) {
            throw Util.missingProperty("dims", "dims", reader);
        } else if (url == null) {
            throw Util.missingProperty("url", "url", reader);
        } else {
            // The constructor order is url, then dims.
            return new Nanogif(url, dims);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value_) throws IOException {
        Nanogif nanogif = (Nanogif) value_;
        // A null value is rejected before any output reaches the writer.
        if (nanogif == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("dims");
            JsonAdapter adapter = this.dimsAdapter;
            List dims = nanogif.dims;
            adapter.toJson(writer, dims);
            writer.name("url");
            adapter = this.urlAdapter;
            String url = nanogif.url;
            adapter.toJson(writer, url);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // Capacity 29 equals the label's length: 21 for the prefix, 7 for the class name and 1 for
        // the bracket.
        String text = (new StringBuilder(29)).append("GeneratedJsonAdapter(Nanogif)").toString();
        return text;
    }
}
