/*
 * Tells ListAdapter's diff which rows match. Both checks compare only the id strings, and the type
 * code has no effect on the result because every branch makes the same comparison. Since contents
 * count as equal whenever the ids match, an item whose other fields change under the same id is
 * not rebound.
 */
package app.gif.ui;

import runtime.Checks;

import app.gif.model.GifItem;

import androidx.recyclerview.widget.DiffUtil;

public final class GifItemCallback extends DiffUtil.ItemCallback<GifItem> {
    public final int type;

    public GifItemCallback(int i) {
        this.type = i;
    }

    public final boolean areItemsTheSame(GifItem oldItem, GifItem newItem) {
        int i = type;
        String oldId = oldItem.id;
        String newId = newItem.id;
        switch (i) {
            case 0:
                return Checks.areEqual(oldId, newId);
            default:
                return Checks.areEqual(oldId, newId);
        }
    }

    public final boolean areContentsTheSame(GifItem oldItem, GifItem newItem) {
        int i = type;
        String oldId = oldItem.id;
        String newId = newItem.id;
        switch (i) {
            case 0:
                return Checks.areEqual(oldId, newId);
            default:
                return Checks.areEqual(oldId, newId);
        }
    }
}
