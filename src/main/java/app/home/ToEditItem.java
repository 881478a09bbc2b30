/*
 * Navigation directions that carry a GIF URI and an optional upload id to the destination as
 * Bundle arguments. Equality and hashing use both strings.
 */
package app.home;

import runtime.Checks;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class ToEditItem implements NavDirections {
    public final String gifUri;
    public final int layoutResId = 2131362345;
    public final String uploadGifId;

    public ToEditItem(String gifUri, String uploadGifId) {
        // Only gifUri is null-checked; uploadGifId may be null.
        Checks.checkNotNullParameter("gifUri", gifUri);
        this.gifUri = gifUri;
        this.uploadGifId = uploadGifId;
    }

    /** The Home to Edit navigation action. */
    @Override
    public int getActionId() {
        return layoutResId;
    }

    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // Both values are stored under keys matching the field names; a null uploadGifId is stored
        // as a null value.
        arguments.putString("gifUri", gifUri);
        arguments.putString("uploadGifId", uploadGifId);
        return arguments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToEditItem)) {
            return false;
        }
        ToEditItem toEditItem = (ToEditItem) obj;
        if (!Checks.areEqual(this.gifUri, toEditItem.gifUri) || !Checks.areEqual(this.uploadGifId, toEditItem.uploadGifId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the gifUri hash plus the uploadGifId hash, or plus 0 when
        // uploadGifId is null.
        int hashCode = this.gifUri.hashCode() * 31;
        return (this.uploadGifId == null ? 0 : this.uploadGifId.hashCode()) + hashCode;
    }

    @Override
    public final String toString() {
        // The text shows the name ToEdit rather than the class name.
        return "ToEdit(gifUri=" + this.gifUri + ", uploadGifId=" + this.uploadGifId + ")";
    }
}
