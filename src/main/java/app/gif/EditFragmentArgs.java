package app.gif;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import runtime.Checks;

/**
 * Navigation arguments container for {@link solbeno.students.mars.fragments.edit.EditFragment}.
 *
 * <p>
 * This class provides type-safe access to arguments passed to the Edit screen.
 * The arguments are stored as strings.
 * </p>
 */
public final class EditFragmentArgs implements NavArgs {
    /**
     * URI of the GIF to edit.
     */
    public final String gifUri;

    /**
     * Id of the uploaded GIF; empty when not supplied.
     */
    public final String uploadGifId;

    public EditFragmentArgs(String gifUri, String uploadGifId) {
        this.gifUri = gifUri;
        this.uploadGifId = uploadGifId;
    }

    /**
     * Reconstructs {@link EditFragmentArgs} from a {@link Bundle}.
     *
     * <p>Throws an IllegalArgumentException if {@code gifUri} is missing, or if a
     * present argument holds a null value.
     *
     * @param bundle navigation bundle
     * @return a populated {@link EditFragmentArgs}
     */
    public static final EditFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before reading, so the bundle can unpack its values with it.
        bundle.setClassLoader(EditFragmentArgs.class.getClassLoader());
        String gifUri;
        // gifUri is required: a missing key and a null value both throw.
        if (bundle.containsKey(GIF_URI_KEY)) {
            gifUri = bundle.getString(GIF_URI_KEY);

            if (gifUri == null) {
                throw new IllegalArgumentException("Argument \"gifUri\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"gifUri\" is missing and does not have an android:defaultValue");
        }

        String uploadGifId;
        // uploadGifId is optional: a missing key gives "", but a key holding null still throws.
        if (bundle.containsKey(UPLOAD_GIF_ID_KEY)) {
            uploadGifId = bundle.getString(UPLOAD_GIF_ID_KEY);

            if (uploadGifId == null) {
                throw new IllegalArgumentException("Argument \"uploadGifId\" is marked as non-null but was passed a null value.");
            }

        } else {
            // Absent uploadGifId becomes "" so both fields stay non-null for equals and hashCode.
            uploadGifId = "";
        }

        return new EditFragmentArgs(gifUri, uploadGifId);
    }

    private static final String GIF_URI_KEY = "gifUri";

    private static final String UPLOAD_GIF_ID_KEY = "uploadGifId";

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof EditFragmentArgs)) {
            return false;
        } else {
            EditFragmentArgs other = (EditFragmentArgs) o;
            // Both fields are compared; two args with the same URI but different ids differ.
            if (!Checks.areEqual(this.gifUri, other.gifUri)) {
                return false;
            } else {
                return Checks.areEqual(this.uploadGifId, other.uploadGifId);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Relies on both fields being non-null, as fromBundle ensures.
        int result = this.gifUri.hashCode();
        // Combines the fields as 31 * hash(gifUri) + hash(uploadGifId).
        result = result * 31 + this.uploadGifId.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "EditFragmentArgs(gifUri=" + this.gifUri + ", uploadGifId=" + this.uploadGifId + ")";
    }
}
