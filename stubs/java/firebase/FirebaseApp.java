// Stand-in for Firebase's app object (Firebase is not in this build): a its application context,
// d() the key that names its persisted files.
package firebase;

import android.content.Context;

public final class FirebaseApp {
    public final Context a;
    private final String persistenceKey;

    public FirebaseApp(Context context, String persistenceKey) {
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
