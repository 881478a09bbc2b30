// Stand-in for an unknown library interface that AppUtils implements (its library is not in this
// build): e() looks up an id for a user and an instance.
package w2;

public interface e_2 {
    String e(String userId, String instanceId);
}
