/*
 * Converts JSON objects with "dims" and "url" keys into Mediumgif values and back. fromJson
 * matches keys in any order, skips unknown ones, and fails on an explicit null at once or on a
 * missing key after the object closes. toJson writes dims and then url. The two value adapters are
 * created once, in the constructor.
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


public final class MediumgifJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter dimsAdapter;
    public final JsonAdapter urlAdapter;

    public MediumgifJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("dims", "url");
        // The parameterized List<Integer> type makes the nested adapter read each element as an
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

        while(reader.hasNext()) {
            // Index 0 is dims and 1 is url. An unknown name gives -1, and its name and value are
            // both skipped; a repeated key keeps its last value.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    dims = (List)this.dimsAdapter.fromJson(reader);
                    if (dims == null) {
                        throw Util.unexpectedNull("dims", "dims", reader);
                    }
                    break;
                case 1:
                    url = (String)this.urlAdapter.fromJson(reader);
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader);
                    }
            }
        }

        // dims is checked before url, so an object lacking both reports dims.
        reader.endObject();
        if (dims == null) {
            throw Util.missingProperty("dims", "dims", reader);
        } else if (url == null) {
            throw Util.missingProperty("url", "url", reader);
        } else {
            // The constructor order is url, then dims.
            return new Mediumgif(url, dims);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value_) throws IOException {
        Mediumgif mediumgif = (Mediumgif)value_;
        // A null value fails before any output is written.
        if (mediumgif == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("dims");
            JsonAdapter adapter = this.dimsAdapter;
            List dims = mediumgif.dims;
            adapter.toJson(writer, dims);
            writer.name("url");
            adapter = this.urlAdapter;
            String url = mediumgif.url;
            adapter.toJson(writer, url);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // Capacity 31 matches the label: 21 for the prefix, 9 for the class name and 1 for the
        // bracket.
        String text = (new StringBuilder(31)).append("GeneratedJsonAdapter(Mediumgif)").toString();
        return text;
    }
}
