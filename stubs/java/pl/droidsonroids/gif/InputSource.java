// Stand-in for android-gif-drawable's InputSource (its native library can't load on the JVM):
// only the file source that the app uses.
package pl.droidsonroids.gif;

public abstract class InputSource {
    final String path;

    InputSource(String path) {
        this.path = path;
    }

    public static class FileSource extends InputSource {
        public FileSource(String path) {
            super(path);
        }
    }
}
