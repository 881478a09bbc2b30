// Stand-in for the builder of Firebase Installations' persisted entry (Firebase is not in this
// build): the fields of firebase.InstallationEntry, k() sets the status and build() builds the
// entry.
package j;

import firebase.InstallationEntry;
import firebase.RegistrationStatus;

public final class h1_2 {
    public String a;
    public String c;
    public String d;
    public Long e;
    public Long f;
    public String g;
    private RegistrationStatus status;

    public void k(RegistrationStatus status) {
        this.status = status;
    }

    public InstallationEntry build() {
        InstallationEntry entry = new InstallationEntry();
        entry.a = a;
        entry.b = status;
        entry.c = c;
        entry.d = d;
        entry.e = e;
        entry.f = f;
        entry.g = g;
        return entry;
    }
}
