// Stand-in for Play Core SplitCompat's file callback (not served).
package files;

import java.io.File;

public interface FileCallback {
    void onFileAdded(FileSource source, File file, boolean added);
}
