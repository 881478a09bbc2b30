// Stand-in for Play Core SplitCompat's dex installer (not served): install() would add the split's
// dex files to the class loader; the stand-in has no splits, so it adds none.
package split;

import java.io.File;
import java.util.HashSet;

public final class DexInstaller {
    private DexInstaller() {
    }

    public static void install(
            ClassLoader classLoader, HashSet<File> files, DexInstallStrategy installer) {
    }
}
