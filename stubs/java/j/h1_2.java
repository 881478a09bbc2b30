// Stand-in for the builder of Firebase Installations' persisted entry (Firebase is not in this
// build): the fields of f3.a_2, k() sets the status and h() builds the entry.
package j;

import f3.a_2;
import f3.c_2;

public final class h1_2 {
    public String a;
    public String c;
    public String d;
    public Long e;
    public Long f;
    public String g;
    private c_2 status;

    public void k(c_2 status) {
        this.status = status;
    }

    public a_2 h() {
        a_2 entry = new a_2();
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
