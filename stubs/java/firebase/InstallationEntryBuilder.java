// Stand-in for the builder of Firebase Installations' persisted entry (Firebase is not in this
// build): the fields of InstallationEntry; build() builds the entry.
package firebase;

public final class InstallationEntryBuilder {
    public String fid;
    public String authToken;
    public String refreshToken;
    public Long expiresInSecs;
    public Long tokenCreationEpochInSecs;
    public String fisError;
    private RegistrationStatus status;

    public void setRegistrationStatus(RegistrationStatus status) {
        this.status = status;
    }

    public InstallationEntry build() {
        InstallationEntry entry = new InstallationEntry();
        entry.fid = fid;
        // A missing status is stored as null here. Firebase's builder refuses to build without
        // one.
        entry.registrationStatus = status;
        entry.authToken = authToken;
        entry.refreshToken = refreshToken;
        entry.expiresInSecs = expiresInSecs;
        entry.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        entry.fisError = fisError;
        return entry;
    }
}
