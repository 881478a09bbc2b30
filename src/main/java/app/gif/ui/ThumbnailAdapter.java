/*
 * Shows GIFs as bare thumbnails that keep each GIF's aspect ratio, diffed by id through
 * GifItemCallback type 0. Each bind clones one shared ConstraintSet from the row, sets the
 * thumbnail's ratio and applies it back. The Coil ImageLoader in the glide field then fills the
 * image, with the error drawable as placeholder. A click on a thumbnail goes to an
 * ItemClickListener holding the item and the view. Unlike GifAdapter, rows have no buttons and no
 * outline clipping.
 */
package app.gif.ui;

import runtime.Checks;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.size.Scale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.gif.binding.GifItemThumbnailBinding;
import app.gif.listener.ItemClickListener;
import app.gif.model.GifItem;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.constraintlayout.widget.ConstraintSet;

import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import solbeno.students.mars.R;

public final class ThumbnailAdapter extends ListAdapter {
    public final Context context;
    public final ImageLoader glide;
    /**
     * Shared scratch set; the clone at each bind overwrites it completely.
     */
    public final ConstraintSet constraints;

    public ThumbnailAdapter(Context context, ImageLoader glide) {
        super(new GifItemCallback(0));
        this.context = context;
        this.glide = glide;
        this.constraints = new ConstraintSet();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GifItem item = (GifItem) getItem(i);

        GifViewHolder gifCardViewHolder = (GifViewHolder) viewHolder;
        // dimension ratio that keeps the thumbnail at the GIF's aspect ratio
        String dimensionRatio = "W," + (float) item.size.getHeight() / item.size.getWidth();

        GifItemThumbnailBinding binding = gifCardViewHolder.binding;
        ConstraintSet constraintSet = this.constraints;
        constraintSet.clone((ConstraintLayout) binding.root);
        ShapeableImageView imageView = binding.thumbnail;
        constraintSet.setDimensionRatio(imageView.getId(), dimensionRatio);
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.root;
        constraintSet.applyTo(constraintLayout);
        constraintLayout.setConstraintSet(null);
        // Makes the recycled row measure again with the new ratio.
        constraintLayout.requestLayout();

        ImageRequest.Builder request = new ImageRequest.Builder(this.context);
        request.data(item.thumbnailUrl);
        request.scale(Scale.FILL);
        ShapeableImageView thumbnail = binding.thumbnail;
        Checks.checkNotNullExpressionValue("thumbnail", thumbnail);
        request.target(thumbnail);
        request.crossfade(100);
        request.placeholder(R.drawable.image_error);
        request.crossfade(100);
        ImageRequest imageRequest = request.build();
        glide.enqueue(imageRequest);

        ShapeableImageView imageView2 = binding.thumbnail;
        Checks.checkNotNullExpressionValue("thumbnail", imageView2);
        // The item and view are captured at each bind, so a recycled row's old listener is
        // replaced.
        imageView2.setOnClickListener(new ItemClickListener(item, 3, imageView2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Checks.checkNotNullParameter("parent", recyclerView);
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.gif_item_thumbnail, recyclerView, false);
        // Kept for the message, so the exception names the thumbnail ID when the layout lacks that
        // view.
        int i = R.id.thumbnail;
        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.thumbnail);
        if (imageView != null) {
            return new GifViewHolder(new GifItemThumbnailBinding((ConstraintLayout) inflate, imageView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
