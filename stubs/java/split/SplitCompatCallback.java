// Stand-in for a Play Core SplitCompat callback (not served) that AppUtils implements.
package split;

import java.io.File;

public interface SplitCompatCallback {
    boolean d(Object name, File processName, File guid);
}
