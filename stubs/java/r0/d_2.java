// Stand-in for an unknown library interface that AppUtils implements (its library is not in this
// build), with the two of AppUtils' no-op methods that no other stand-in names.
package r0;

public interface d_2 {
    boolean h();

    void shutdown();
}
