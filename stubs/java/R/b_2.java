// Stand-in for a DataStore corruption handler (DataStore is not in this build) that AppUtils
// implements: a() is handed the corruption.
package R;

public interface b_2 {
    Object a(a_2 e);
}
