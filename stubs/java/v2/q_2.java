// Stand-in for the value that a w2.q_2 provider hands out (its library is not in this build).
package v2;

public final class q_2 {
}
