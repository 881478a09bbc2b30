/*
 * Shows each GIF as a card whose thumbnail keeps the GIF's aspect ratio and whose share, save and
 * finalize buttons and thumbnail get click listeners at bind time. Rows are diffed by
 * GifItemCallback on id, and thumbnails load through the Coil ImageLoader held in the glide field.
 * The share and save listeners start coroutines that call the blocking fetchGifBytes off the main
 * thread. The finalize button and the thumbnail both call openGif, which logs an event and
 * navigates with directions built from the GIF url.
 */
package app.gif.ui;

import runtime.Checks;
import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.size.Scale;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.gif.binding.GifItemBinding;
import app.support.AppActionHelper;
import app.gif.model.GifItem;
import app.home.ToEditItem;
import app.util.AppUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.navigation.Navigation;

import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;
import kotlin.ResultKt;

import solbeno.students.mars.R;

public final class GifAdapter extends ListAdapter {
    public final Context context;
    public final Activity activity;
    public final ImageLoader glide;
    /**
     * Scratch set reused by every bind; clone replaces its whole contents each time, so nothing
     * from the previous row carries over.
     */
    public final ConstraintSet constraints;

    public GifAdapter(Context context, FragmentActivity activity, ImageLoader imageLoader) {
        // Callback type 1; both callback types compare items by id alone.
        super(new GifItemCallback(1));
        this.context = context;
        this.activity = activity;
        this.glide = imageLoader;
        this.constraints = new ConstraintSet();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GifItem item = (GifItem) getItem(i);
        GifCardViewHolder holder = (GifCardViewHolder) viewHolder;
        // dimension ratio that keeps the thumbnail at the GIF's aspect ratio
        String dimensionRatio = "W," + (float) item.size.getHeight() / item.size.getWidth();

        GifItemBinding binding = holder.binding;
        ConstraintSet constraintSet = this.constraints;
        // The set is loaded from the row's current constraints first, so after applyTo only the
        // thumbnail's ratio differs from the layout.
        constraintSet.clone((ConstraintLayout) binding.root);
        ShapeableImageView imageView = binding.thumbnail;
        constraintSet.setDimensionRatio(imageView.getId(), dimensionRatio);
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.root;
        constraintSet.applyTo(constraintLayout);
        constraintLayout.setConstraintSet(null);
        // Makes the recycled row measure again with the new ratio.
        constraintLayout.requestLayout();
        ((ConstraintLayout) binding.root).setClipToOutline(true);
        Context context = this.context;

        ImageRequest.Builder request = new ImageRequest.Builder(context);
        request.data(item.thumbnailUrl);
        request.scale(Scale.FILL);
        ShapeableImageView imageView2 = binding.thumbnail;
        Checks.checkNotNullExpressionValue("thumbnail", imageView2);
        request.target(imageView2);
        request.crossfade(100);
        // The error drawable shows until the thumbnail request delivers an image.
        request.placeholder(R.drawable.image_error);
        request.crossfade(100);
        ImageRequest imageRequest = request.build();
        // enqueue returns at once; the image reaches the thumbnail later.
        this.glide.enqueue(imageRequest);

        ShapeableImageView imageView3 = binding.thumbnail;
        Checks.checkNotNullExpressionValue("thumbnail", imageView3);
        // A fresh helper per bind, shared by this row's share and save listeners.
        AppActionHelper exporter = new AppActionHelper(context, this.activity);
        MaterialButton materialButton = binding.shareButton;
        // Codes 0 and 1 select share and save in ActionClickListener; each listener captures this
        // row's item, so a rebind replaces both.
        materialButton.setOnClickListener(new ActionClickListener(this, item, exporter, 0));
        MaterialButton materialButton2 = binding.saveButton;
        materialButton2.setOnClickListener(new ActionClickListener(this, item, exporter, 1));
        MaterialButton materialButton3 = binding.finalizeButton;
        // Codes 0 and 1 both end in openGif, so the finalize button and the thumbnail behave
        // alike.
        materialButton3.setOnClickListener(new ImageClickListener(this, item, imageView3, 0));
        imageView3.setOnClickListener(new ImageClickListener(this, item, imageView3, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Checks.checkNotNullParameter("parent", recyclerView);
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.gif_item, recyclerView, false);
        // i follows the ID being looked up, so the exception names the first missing view; if
        // save_gif is missing, i holds R.id.save_gif when the throw runs.
        int i = R.id.controls;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.controls);
        if (linearLayout != null) {
            i = R.id.finalize_gif;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.finalize_gif);
            if (materialButton != null) {
                i = R.id.save_gif;
                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.save_gif);
                if (materialButton2 != null) {
                    i = R.id.share_gif;
                    MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.share_gif);
                    if (materialButton3 != null) {
                        i = R.id.thumbnail;
                        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.thumbnail);
                        if (shapeableImageView != null) {
                            return new GifCardViewHolder(new GifItemBinding((ConstraintLayout) inflate, linearLayout, materialButton, materialButton2, materialButton3, shapeableImageView));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Blocking download; it returns null when the call fails, the server answers with an error
     * status or the response has no body. It must not run on the main thread.
     */
    public static final byte[] fetchGifBytes(GifAdapter gifAdapter, String url) {
        try {
            // Calling getClass on a null adapter throws NullPointerException; the adapter is not
            // used otherwise.
            gifAdapter.getClass();
            Log.d("fetching", url);
            // A new client is built for every download, so no connection pool is shared between
            // calls.
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            Object result;
            try {
                // execute blocks the calling thread until the response headers arrive or the call
                // fails.
                result = okHttpClient.newCall(request).execute();
            } catch (Throwable e) {
                // Any throwable, IOException included, is stored as a failure value instead of
                // propagating.
                result = ResultKt.createFailure(e);
            }
            // a failed call is kept as a failure value and yields no bytes
            boolean failed = result instanceof kotlin.Result.Failure;
            byte[] bytes = null;
            Response response = (Response) (failed ? null : result);
            // An error status (404, 500, ...) yields no bytes either: its body is no GIF.
            if (response != null && response.isSuccessful()) {
                Log.d("response", "was found");
                ResponseBody body = response.body();
                if (body != null) {
                    // bytes reads the whole body into memory, so a large GIF is held in full.
                    bytes = body.bytes();
                }
            }
            return bytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Logs a "GIF opened" event with url, search query and tags, then navigates from the
     * controller that owns the given image view; a JSONException from put propagates unchanged.
     */
    public static void openGif(GifItem gifItem, ShapeableImageView shapeableImageView) {
        try {
            AmplitudeClient analytics = Amplitude.getInstance();
            JSONObject properties = new JSONObject();
            String gifUrl = gifItem.url;
            properties.put("Gif url", gifUrl);
            properties.put("Search query", gifItem.searchQuery);
            properties.put("Tags", gifItem.tags);
            analytics.logEvent("GIF opened", properties);
            // The directions depend on the GIF url alone.
            ToEditItem directions = AppUtils.fromGifUri(gifUrl);
            Navigation.findNavController(shapeableImageView).navigate(directions);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (IOException, JSONException) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
