package app.gif.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.gif.export.GifExporter;

import t0.q0_2;

/**
 * Holder whose root view is the binding's root, which must be a ConstraintLayout or the cast
 * fails.
 */
public final class GifViewHolder extends q0_2 {
    public final GifExporter binding;

    /**
     * The binding is kept so the adapter can reach the thumbnail view on each bind.
     */
    public GifViewHolder(GifExporter binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
