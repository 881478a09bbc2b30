package app.gif.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.gif.binding.GifItemBinding;

import t0.q0_2;

/**
 * Holder for a full GIF card; the binding's root must be a ConstraintLayout.
 */
public final class GifCardViewHolder extends q0_2 {
    public final GifItemBinding binding;

    public GifCardViewHolder(GifItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
