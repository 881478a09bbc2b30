// Stand-in for a Play Core SplitCompat callback (not served) that AppUtils implements.
package G1;

import java.io.File;

public interface g_2 {
    boolean d(Object name, File processName, File guid);
}
