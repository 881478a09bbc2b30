// Stand-in for Crashlytics' file store (not served): b is the folder its marker files go in.
package R2;

import java.io.File;

public final class b_2 {
    public File b;
}
