/*
 * Routes a click to one of three actions chosen by the action code: 0 starts a background share of
 * a GIF, 1 starts a background save, and any other value applies a crop aspect ratio to every
 * editor registered with a crop fragment's view model. The three Object fields are cast per
 * action. For 0 and 1 the constructor's caller must pass a GifAdapter, a GifItem and an
 * AppActionHelper; for any other code it must pass a CropFragment, a Pair of Integers and a
 * FrameLayout. A mismatch fails with ClassCastException only when the view is clicked.
 */
package app.gif.ui;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import app.crop.CropViewModel;
import databinding.EditFragmentBinding;
import app.gif.EditFragmentHolder;
import app.support.AppActionHelper;
import app.gif.model.GifItem;

import com.canhub.cropper.CropImageView;

import java.util.ArrayList;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;
import runtime.Checks;

import solbeno.students.mars.fragments.edit.EditFragment;
import solbeno.students.mars.fragments.edit.crop.CropFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Cast per action: the AppActionHelper exporter for share and save, the tapped preview
     * FrameLayout for a crop ratio.
     */
    public final Object extra;
    public final Object target;
    public final Object data;

    public ActionClickListener(Object target, Object data, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        try {
            int i = this.action;
            Object extra = this.extra;
            Object data = this.data;
            Object target = this.target;
            switch (i) {
                case 0:
                    GifAdapter gifAdapter = (GifAdapter) target;
                    GifItem gifItem = (GifItem) data;
                    AppActionHelper exporter = (AppActionHelper) extra;
                    Checks.checkNotNullParameter("this$0", gifAdapter);
                    Checks.checkNotNullParameter("$exporter", exporter);
                    // Download and share run in a new IO-dispatcher scope, so the click returns at
                    // once; the adapter goes along because the download helper takes it as its
                    // first argument.
                    Checks.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new ShareGifCoroutine(gifAdapter, gifItem, exporter, null), 3);
                    // This Finalize event is logged on click, before the share runs and even if
                    // the download later yields no bytes.
                    AmplitudeClient analytics = Amplitude.getInstance();
                    JSONObject properties = new JSONObject();
                    properties.put("Method", "Share");
                    properties.put("Fragment", "Home");
                    analytics.logEvent("Finalize", properties);
                    return;
                case 1:
                    GifAdapter gifAdapter2 = (GifAdapter) target;
                    GifItem gifItem2 = (GifItem) data;
                    AppActionHelper exporter2 = (AppActionHelper) extra;
                    Checks.checkNotNullParameter("this$0", gifAdapter2);
                    Checks.checkNotNullParameter("$exporter", exporter2);
                    // Unlike share, no event is logged here; SaveGifCoroutine logs its Finalize
                    // event only after a successful save.
                    Checks.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new SaveGifCoroutine(gifAdapter2, gifItem2, exporter2, null), 3);
                    return;
                default:
                    CropFragment cropFragment = (CropFragment) target;
                    Pair pair = (Pair) data;
                    FrameLayout frameLayout = (FrameLayout) extra;
                    int flags = CropFragment.DEFAULT_INDEX;
                    Checks.checkNotNullParameter("this$0", cropFragment);
                    Checks.checkNotNullParameter("$ratio", pair);
                    Checks.checkNotNullParameter("$preview", frameLayout);
                    // Every editor in the crop view model's listener list gets the same ratio;
                    // with an empty list only the preview selection and the analytics event below
                    // happen.
                    for (EditFragmentHolder holder : (ArrayList<EditFragmentHolder>) ((CropViewModel) cropFragment.viewModel.getValue()).listeners) {
                        // Acts as a null check: a null entry in the list throws
                        // NullPointerException here.
                        holder.getClass();
                        EditFragment editFragment = holder.fragment;
                        Checks.checkNotNullParameter("this$0", editFragment);
                        EditFragmentBinding binding = editFragment.binding;
                        Checks.checkNotNull(binding);
                        CropImageView cropImageView = binding.cropImageView;
                        // Zoom, offsets and the crop window go back to their start before the
                        // ratio changes, so the new crop frame starts from the unzoomed image.
                        cropImageView.resetCropRect();
                        // a 10:10 ratio stands for free cropping
                        Integer first = (Integer) pair.first;
                        Integer second;
                        // Both parts must be non-null and equal 10; Pair(10, 4) takes the
                        // fixed-ratio branch and is applied as 10:4.
                        if (first != null && first.intValue() == 10 && (second = (Integer) pair.second) != null && second.intValue() == 10) {
                            EditFragmentBinding binding2 = editFragment.binding;
                            Checks.checkNotNull(binding2);
                            CropImageView cropImageView2 = binding2.cropImageView;
                            // The ratio goes back to 1:1 and is no longer fixed.
                            cropImageView2.clearAspectRatio();
                        } else {
                            EditFragmentBinding binding3 = editFragment.binding;
                            Checks.checkNotNull(binding3);
                            Object firstValue = pair.first;
                            Checks.checkNotNullExpressionValue("first", firstValue);
                            // Both parts are read through Number, so the ratio is passed to
                            // setAspectRatio as two ints.
                            int ratioX = ((Number) firstValue).intValue();
                            Object secondValue = pair.second;
                            Checks.checkNotNullExpressionValue("second", secondValue);
                            int ratioY = ((Number) secondValue).intValue();
                            CropImageView cropImageView3 = binding3.cropImageView;
                            cropImageView3.setAspectRatio(ratioX, ratioY);
                        }
                        // The editor hands the ratio to its next CropFragment.
                        editFragment.setCropRatio(pair);
                    }
                    // The tapped preview is handed to selectLayout only after all editors have
                    // been updated.
                    cropFragment.selectLayout(frameLayout);
                    // Pair(16, 9) logs Ratio "16:9"; Pair(10, 10) skips this block and logs Ratio
                    // "Free" below.
                    if (!Checks.areEqual(pair, new Pair(10, 10))) {
                        AmplitudeClient cropAnalytics = Amplitude.getInstance();
                        JSONObject cropProperties = new JSONObject();
                        Object ratioX = pair.first;
                        Object ratioY = pair.second;
                        cropProperties.put("Ratio", ratioX + ":" + ratioY);
                        cropAnalytics.logEvent("Crop", cropProperties);
                        return;
                    }
                    Amplitude.getInstance().logEvent("Crop", new JSONObject().put("Ratio", "Free"));
                    return;
            }
        } catch (Throwable thrown) {
            // Any throwable from the branches, such as JSONException from put, leaves onClick as
            // the same object rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (JSONException) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
