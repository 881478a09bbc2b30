// Stand-in for the provider type of a Dagger component generated inside a library that is not
// in this build: a() hands out the provided value.
package w2;

public interface q_2 {
    Object a();
}
