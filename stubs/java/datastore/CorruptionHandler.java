// Stand-in for a DataStore corruption handler (DataStore is not in this build) that AppUtils
// implements: a() is handed the corruption.
package datastore;

public interface CorruptionHandler {
    Object a(CorruptionException e);
}
