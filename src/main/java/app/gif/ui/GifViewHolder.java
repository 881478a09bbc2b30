/*
 * Holds the inflated gif_item_thumbnail binding so ThumbnailAdapter reaches the thumbnail view on
 * each bind without a new lookup.
 */
package app.gif.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.gif.binding.GifItemThumbnailBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class GifViewHolder extends RecyclerView.ViewHolder {
    public final GifItemThumbnailBinding binding;

    public GifViewHolder(GifItemThumbnailBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
