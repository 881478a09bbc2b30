// Stand-in for DataStore's corruption exception (DataStore is not in this build).
package datastore;

public class CorruptionException extends Exception {
}
