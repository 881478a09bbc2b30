// Stand-in for Play Core SplitCompat's dex installer (not served): b() would add the split's dex
// files to the class loader; the stand-in has no splits, so it adds none.
package G1;

import java.io.File;
import java.util.HashSet;

public final class x_2 {
    private x_2() {
    }

    public static void b(ClassLoader classLoader, HashSet<File> files, y_2 installer) {
    }
}
