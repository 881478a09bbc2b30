package types;

import java.lang.reflect.Type;

/** Another name for {@link TypeHelper#typeOf}. */
public final class ListTypes {
    private ListTypes() {
    }

    public static Type of(Class<?> elementClass) {
        return TypeHelper.typeOf(elementClass);
    }
}
