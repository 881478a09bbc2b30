/*
 * Holds the inflated gif_item binding so GifAdapter reaches the thumbnail and buttons on each bind
 * without new lookups.
 */
package app.gif.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.gif.binding.GifItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class GifCardViewHolder extends RecyclerView.ViewHolder {
    public final GifItemBinding binding;

    public GifCardViewHolder(GifItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
