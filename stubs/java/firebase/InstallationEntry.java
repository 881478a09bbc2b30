// Stand-in for Firebase Installations' persisted entry (Firebase is not in this build): a the
// installation id, b its status, c and d the auth and refresh tokens, e the token's lifetime and
// f its creation time in seconds, g the last error.
package firebase;

public final class InstallationEntry {
    /** Read, and left unused, by AppActionHelper.readPersistedInstallation. */
    public static int h;

    public String a;
    public RegistrationStatus b;
    public String c;
    public String d;
    public long e;
    public long f;
    public String g;
}
