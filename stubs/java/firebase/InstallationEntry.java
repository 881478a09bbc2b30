// Stand-in for Firebase Installations' persisted entry (Firebase is not in this build): the
// installation id, its status, the auth and refresh tokens, the token's lifetime and its creation
// time in seconds, and the last error.
package firebase;

public final class InstallationEntry {
    /** Read, and left unused, by AppActionHelper.readPersistedInstallation. */
    public static int h;

    public String fid;
    public RegistrationStatus registrationStatus;
    public String authToken;
    public String refreshToken;
    public long expiresInSecs;
    public long tokenCreationEpochInSecs;
    public String fisError;
}
