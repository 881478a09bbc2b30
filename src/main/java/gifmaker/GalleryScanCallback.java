package gifmaker;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Called when the media scanner has indexed a GIF saved to the public Pictures folder; it only
 * logs the result.
 */
public final class GalleryScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final Uri fileUri;
    public final String directory;

    public GalleryScanCallback(Uri uri, String directory) {
        this.fileUri = uri;
        this.directory = directory;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // uri is null when the scan failed. The log then shows null, and nothing else reacts.
        Log.d("ExternalStorage", "Scanned " + path + " in " + this.directory + " (" + this.fileUri + "): " + uri);
    }
}
