// Stand-in for Crashlytics' log store (not served) that AppUtils implements; AppUtils keeps no
// log, so its b(), c() and g() do nothing.
package O2;

public interface c_2 {
    void b();

    String c();

    void g(String name, long timestamp);
}
