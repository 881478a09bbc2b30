// Stand-in for an unknown library interface that AppUtils implements (its library is not in this
// build), with the two of AppUtils' no-op methods that no other stand-in names: h(), whose meaning
// is not known, and shutdown().
package support;

public interface Shutdownable {
    boolean h();

    void shutdown();
}
