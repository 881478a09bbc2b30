package types;

import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.util.List;

/** The Moshi type of a list of the given element class. */
public final class TypeHelper {
    private TypeHelper() {
    }

    public static Type typeOf(Class<?> elementClass) {
        return Types.newParameterizedType(List.class, elementClass);
    }
}
