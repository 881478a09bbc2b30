// Stand-in for Play Core SplitCompat's file source (not served).
package files;

public final class FileSource {
}
