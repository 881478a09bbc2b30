// Stand-in for an unknown library interface that AppUtils implements (its library is not in this
// build): e() looks up an id for a user and an instance.
package support;

public interface IdLookup {
    String e(String userId, String instanceId);
}
