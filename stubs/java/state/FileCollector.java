// Stand-in for Play Core SplitCompat's file collector (not served): the files seen and whether
// all of them were added.
package state;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FileCollector {
    public final Set<File> files = new HashSet<>();
    public final AtomicBoolean allAdded = new AtomicBoolean(true);
}
