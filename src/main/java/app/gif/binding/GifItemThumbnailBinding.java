/*
 * Holds a grid thumbnail's top layout and its image view, found by the caller and passed in once,
 * so a recycled row can reuse them.
 */
package app.gif.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of a grid thumbnail (layout gif_item_thumbnail); ThumbnailAdapter finds them. */
public final class GifItemThumbnailBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView thumbnail;

    /**
     * Stores the two views as given, with no lookup and no null check.
     */
    public GifItemThumbnailBinding(ConstraintLayout root, ShapeableImageView thumbnail) {
        this.root = root;
        this.thumbnail = thumbnail;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
