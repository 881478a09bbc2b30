// Stand-in for Firebase's app object (Firebase is not in this build): its application context
// and the key that names its persisted files.
package firebase;

import android.content.Context;

public final class FirebaseApp {
    public final Context applicationContext;
    private final String persistenceKey;

    public FirebaseApp(Context context, String persistenceKey) {
        this.applicationContext = context;
        this.persistenceKey = persistenceKey;
    }

    /** Would fail once the app is deleted; the stand-in app is never deleted. */
    public void checkNotDeleted() {
    }

    public String getPersistenceKey() {
        return persistenceKey;
    }
}
