/*
 * Converts JSON objects with "dims" and "url" keys into Gif values and back. fromJson accepts the
 * keys in any order, skips unknown ones and builds a Gif only when both keys were present and
 * non-null. toJson writes dims, then url. Both directions delegate the values to the two adapters
 * created in the constructor.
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


public final class GifJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter dimsAdapter;
    public final JsonAdapter urlAdapter;

    public GifJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("dims", "url");
        // dims is described as List<Integer> through a parameterized type, so the nested adapter
        // converts each element to an Integer.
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
            // Index 0 is dims and 1 is url, as set in the options; -1 means the name is unknown,
            // and the name and value are both skipped. A repeated key keeps the last value.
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

        // Missing keys are detected after the object closes, dims before url, so an object lacking
        // both reports dims.
        reader.endObject();
        if (dims == null) {
            throw Util.missingProperty("dims", "dims", reader);
        } else if (url == null) {
            throw Util.missingProperty("url", "url", reader);
        } else {
            // The constructor takes url first, unlike the option order.
            return new Gif(url, dims);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value_) throws IOException {
        Gif gif = (Gif)value_;
        // A null value is rejected before any output is written.
        if (gif == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("dims");
            JsonAdapter adapter = this.dimsAdapter;
            List dims = gif.dims;
            adapter.toJson(writer, dims);
            writer.name("url");
            adapter = this.urlAdapter;
            String url = gif.url;
            adapter.toJson(writer, url);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // Capacity 25 matches the label: 21 for the prefix, 3 for the class name and 1 for the
        // bracket.
        String text = (new StringBuilder(25)).append("GeneratedJsonAdapter(Gif)").toString();
        return text;
    }
}
