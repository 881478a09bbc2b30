/*
 * Holds the views of one GIF card so an adapter can reach them without looking them up again. The
 * caller finds each view and passes it in, and getRoot hands back the card's top layout.
 */
package app.gif.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/** Views of a GIF card (layout gif_item); GifAdapter finds them. */
public final class GifItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout controls;
    public final MaterialButton finalizeButton;
    public final MaterialButton saveButton;
    public final MaterialButton shareButton;
    public final ShapeableImageView thumbnail;

    /**
     * Only stores the references; nothing is looked up or checked here, so each view must come
     * from the same inflated card.
     */
    public GifItemBinding(ConstraintLayout root, LinearLayout controls, MaterialButton finalizeButton,
                          MaterialButton saveButton, MaterialButton shareButton, ShapeableImageView thumbnail) {
        this.root = root;
        this.controls = controls;
        this.finalizeButton = finalizeButton;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.thumbnail = thumbnail;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
