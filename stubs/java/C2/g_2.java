// Stand-in for Firebase's app object (Firebase is not in this build): its application context,
// and the key that names its persisted files.
package C2;

import android.content.Context;

public final class g_2 {
    public final Context a;
    private final String persistenceKey;

    public g_2(Context context, String persistenceKey) {
        this.a = context;
        this.persistenceKey = persistenceKey;
    }

    /** Would fail once the app is deleted; the stand-in app is never deleted. */
    public void a() {
    }

    public String d() {
        return persistenceKey;
    }
}
