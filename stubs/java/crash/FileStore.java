// Stand-in for Crashlytics' file store (not served): filesDir is the folder its marker files
// go in.
package crash;

import java.io.File;

public final class FileStore {
    public File filesDir;
}
