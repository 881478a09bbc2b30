// Stand-in for DataStore's corruption exception (DataStore is not in this build).
package R;

public class a_2 extends Exception {
}
