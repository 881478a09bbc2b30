// Stand-in for a DataStore corruption handler (DataStore is not in this build) that AppUtils
// implements: handleCorruption() is handed the corruption.
package datastore;

public interface CorruptionHandler {
    Object handleCorruption(CorruptionException e);
}
