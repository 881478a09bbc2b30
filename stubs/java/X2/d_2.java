// Stand-in for Firebase encoders' field descriptor (Firebase is not in this build): a field name
// and its properties.
package X2;

import java.util.Map;

public final class d_2 {
    public final String name;
    public final Map properties;

    public d_2(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
