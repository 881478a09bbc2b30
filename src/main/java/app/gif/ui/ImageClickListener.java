/*
 * Opens a GIF when the finalize button or a card thumbnail is clicked; GifAdapter creates one
 * instance per view at bind time, with codes 0 and 1. Both codes run the same null checks and the
 * same openGif call. Navigation starts from the stored image view rather than the clicked view, so
 * the finalize button also navigates through the thumbnail's controller.
 */
package app.gif.ui;

import runtime.Checks;

import android.view.View;

import app.gif.model.GifItem;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageClickListener implements View.OnClickListener {
    public final int action;
    public final GifAdapter adapter;
    public final GifItem item;
    public final ShapeableImageView view;

    public ImageClickListener(GifAdapter gifAdapter, GifItem gifItem, ShapeableImageView shapeableImageView, int i) {
        this.action = i;
        this.adapter = gifAdapter;
        this.item = gifItem;
        this.view = shapeableImageView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        GifItem gifItem = this.item;
        ShapeableImageView shapeableImageView = this.view;
        GifAdapter gifAdapter = this.adapter;
        switch (i) {
            case 0:
                Checks.checkNotNullParameter("this$0", gifAdapter);
                Checks.checkNotNullParameter("$view", shapeableImageView);
                Checks.checkNotNull(gifItem);
                GifAdapter.openGif(gifItem, shapeableImageView);
                return;
            default:
                Checks.checkNotNullParameter("this$0", gifAdapter);
                Checks.checkNotNullParameter("$view", shapeableImageView);
                Checks.checkNotNull(gifItem);
                GifAdapter.openGif(gifItem, shapeableImageView);
                return;
        }
    }
}
