package app.gif.ui;

import P2.a0_2;

import android.view.View;

import app.gif.model.GifItem;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Both actions open the same GIF, so the action value only tells apart which view was clicked.
 */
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
                a0_2.j("this$0", gifAdapter);
                a0_2.j("$view", shapeableImageView);
                // The item must be non-null; the check fails before any navigation happens.
                a0_2.g(gifItem);
                // Opening logs an analytics event, then navigates from the clicked view.
                GifAdapter.openGif(gifItem, shapeableImageView);
                return;
            default:
                a0_2.j("this$0", gifAdapter);
                a0_2.j("$view", shapeableImageView);
                a0_2.g(gifItem);
                GifAdapter.openGif(gifItem, shapeableImageView);
                return;
        }
    }
}
