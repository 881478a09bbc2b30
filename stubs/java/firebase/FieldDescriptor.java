// Stand-in for Firebase encoders' field descriptor (Firebase is not in this build): a field name
// and its properties.
package firebase;

import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
