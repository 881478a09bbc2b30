package app.gif.ui;

import P2.a0_2;
import P2.m0_2;

import W0.k_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.gif.export.GifExporter;
import app.gif.listener.ItemClickListener;
import app.gif.model.GifItem;

import com.google.android.material.imageview.ShapeableImageView;

import t.m_2;

import t0.J_2;
import t0.q0_2;

import solbeno.students.mars.R;

/**
 * Adapter for small GIF thumbnails; tapping one opens the GIF through ItemClickListener.
 */
public final class ThumbnailAdapter extends J_2 {
    public final Context context;
    public final M0.h_2 glide;
    public final m_2 constraints;

    /**
     * One constraint set is reused across binds, so binding is expected to run on a single thread.
     */
    public ThumbnailAdapter(Context context, M0.h_2 glide) {
        super(new GifItemCallback(0));
        this.context = context;
        this.glide = glide;
        this.constraints = new m_2();
    }

    @Override
    public final void c(q0_2 viewHolder, int i) {
        // Items are read from the current list by position.
        GifItem item = (GifItem) c.f.get(i);

        GifViewHolder gifCardViewHolder = (GifViewHolder) viewHolder;
        // dimension ratio that keeps the thumbnail at the GIF's aspect ratio
        String str = "W," + (float) item.size.getHeight() / item.size.getWidth();

        GifExporter binding = gifCardViewHolder.binding;
        m_2 constraintSet = this.constraints;
        // The set is reloaded from this row's layout first, so one row's ratio never carries over
        // to another.
        constraintSet.b((ConstraintLayout) binding.root);
        ShapeableImageView imageView = (ShapeableImageView) binding.thumbnail;
        // A zero width gives an infinite or NaN ratio string; sizes must be positive.
        constraintSet.e(imageView.getId()).d.v = str;
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.root;
        constraintSet.a(constraintLayout);
        // Clearing the stored set keeps the layout on the constraints just applied.
        constraintLayout.setConstraintSet(null);
        constraintLayout.requestLayout();

        W0.i_2 request = new W0.i_2(this.context);
        request.c = item.thumbnailUrl;
        request.L = X0.g_2.FILL;
        ShapeableImageView thumbnail = (ShapeableImageView) binding.thumbnail;
        a0_2.i("thumbnail", thumbnail);
        request.d = new Y0.b_2(thumbnail);
        request.M = null;
        request.N = null;
        request.O = null;
        // Called both before and after the error drawable is set, each time with the same value.
        request.b(100);
        request.D = R.drawable.image_error;
        request.E = null;
        request.b(100);
        k_2 imageRequest = request.a();
        ((M0.m_2) glide).b(imageRequest);

        ShapeableImageView imageView2 = (ShapeableImageView) binding.thumbnail;
        a0_2.i("thumbnail", imageView2);
        // The value 3 selects the listener's action for this thumbnail.
        imageView2.setOnClickListener(new ItemClickListener(item, 3, imageView2));
    }

    @Override
    public final q0_2 d(RecyclerView recyclerView) {
        a0_2.j("parent", recyclerView);
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.gif_item_thumbnail, recyclerView, false);
        int i = R.id.thumbnail;
        ShapeableImageView imageView = (ShapeableImageView) m0_2.d(inflate, R.id.thumbnail);
        if (imageView != null) {
            return new GifViewHolder(new GifExporter((ConstraintLayout) inflate, imageView, 22));
        }
        // Reached only when the layout lacks the thumbnail view; the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
