package app.gif.listener;

import android.view.View;

import app.gif.model.GifItem;
import app.gif.ui.GifAdapter;

import com.google.android.material.imageview.ShapeableImageView;

/** Opens the tapped grid thumbnail's GIF in the editor; action is the caller's listener id. */
public final class ItemClickListener implements View.OnClickListener {
    public final GifItem item;
    public final int action;
    public final ShapeableImageView view;

    public ItemClickListener(GifItem item, int action, ShapeableImageView view) {
        this.item = item;
        this.action = action;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        // The clicked view is ignored. The GIF opens from the stored thumbnail, whatever view this
        // listener is set on.
        GifAdapter.openGif(item, view);
    }
}
