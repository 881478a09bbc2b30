/*
 * Builds the trim screen for a GIF being edited. onCreateView inflates the layout, binds its eight
 * child views, and seeds the range slider, the playback-type buttons and the speed slider from the
 * GifFramePlayer passed in. onViewCreated then attaches listeners that send user input back to
 * this fragment. The binding field is written in onCreateView and read in onViewCreated, so the
 * lifecycle's call order is what keeps it non-null there. The GIF download view model is scoped to
 * the host activity, so fragments of that activity that ask for it get the same instance.
 */
package solbeno.students.mars.fragments.edit.trim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import bindings.TrimFragmentBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

import app.gif.GifDownloadViewModel;
import app.gif.GifFramePlayer;

import handlers.ClickListener;

import kotlin.jvm.internal.Reflection;

import playback.PlaybackTypeListener;
import playback.SliderTouchListener;
import playback.TrimSliderListener;

import app.texteditor.ui.RangeSliderTracker;

public final class TrimFragment extends Fragment {
    /**
     * Passed as the second argument of the speed slider's TrimSliderListener; the range slider's
     * listener gets 1 instead.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * Resolved lazily through the activity's view-model store, factory and creation extras, so
     * requireActivity() runs only when the value is first read, which must happen after the
     * fragment is attached.
     */
    public final ViewModelLazy viewModel;
    /**
     * Null until onCreateView finishes binding; onViewCreated reads it without a check.
     */
    public TrimFragmentBinding binding;
    /**
     * Source of the starting range, playback type and speed. It is null when the no-argument
     * constructor is used, and onCreateView dereferences it.
     */
    public final GifFramePlayer gifPlayer;
    /**
     * Set in onCreateView from the player's frame delay and pushed into the speed slider.
     */
    public float sliderValue;

    /**
     * The constructor Android recreates a fragment with; EditFragment removes a recreated tab before
     * its view is made, as the GIF is loaded again.
     */
    public TrimFragment() {
        this(null);
    }

    /**
     * Stores the player and sets up the view model lazily; nothing here touches views, which exist
     * only after onCreateView.
     */
    public TrimFragment(GifFramePlayer gifPlayer) {
        super();
        this.gifPlayer = gifPlayer;
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(GifDownloadViewModel.class),
                () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(),
                () -> requireActivity().getDefaultViewModelCreationExtras());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        TrimFragmentBinding binding = this.binding;

        // Keeps the end thumb at least 1 away from the start thumb, e.g. with the start at 3 the
        // end cannot go below 4.
        binding.rangeSlider.setMinSeparationValue(1F);

        // Sets the listener for inputted value in the slider
        binding.speedSlider.addOnChangeListener(new TrimSliderListener(this, INITIAL_INDEX));

        // Touch start and stop on the speed slider go to their own listener, separate from value
        // changes.
        binding.speedSlider.addOnSliderTouchListener(new SliderTouchListener());

        // Taps on the range icon go to the shared ClickListener with code 5 and this fragment.
        binding.rangeIcon.setOnClickListener(new ClickListener(5, this));

        // Playback type buttons
        binding.bounceButton.setOnClickListener(new PlaybackTypeListener(this, 0, "Playback type set"));
        binding.backwardsButton.setOnClickListener(new PlaybackTypeListener(this, 1, "Playback type set"));
        binding.normalButton.setOnClickListener(new PlaybackTypeListener(this, 2, "Playback type set"));

        // The range slider gets both a touch tracker and a value listener; the value listener is a
        // method reference to onValueChange, built with index 1.
        binding.rangeSlider.addOnSliderTouchListener(new RangeSliderTracker(1, this));
        binding.rangeSlider.addOnChangeListener(new TrimSliderListener(this, 1)::onValueChange);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(2131558454, container, false);
        // Id of the first child view that could not be found
        int missingId = 2131361892;
        // Before each lookup, missingId is set to the id about to be searched. If any view is
        // absent, the nesting stops there and the exception below names exactly that view. For
        // example, a missing range slider leaves missingId holding the range slider's id.
        MaterialButton firstButton = ViewBindings.findChildViewById(view, 2131361892);
        if (firstButton != null) {
            missingId = 2131361903;
            MaterialButton secondButton = ViewBindings.findChildViewById(view, 2131361903);
            if (secondButton != null) {
                missingId = 2131362015;
                MaterialButton thirdButton = ViewBindings.findChildViewById(view, 2131362015);
                if (thirdButton != null) {
                    missingId = 2131362020;
                    ImageView firstImage = ViewBindings.findChildViewById(view, 2131362020);
                    if (firstImage != null) {
                        missingId = 2131362021;
                        RangeSlider rangeSlider = ViewBindings.findChildViewById(view, 2131362021);
                        if (rangeSlider != null) {
                            missingId = 2131362284;
                            ImageView secondImage = ViewBindings.findChildViewById(view, 2131362284);
                            if (secondImage != null) {
                                missingId = 2131362285;
                                Slider slider = ViewBindings.findChildViewById(view, 2131362285);
                                if (slider != null) {
                                    missingId = 2131362349;
                                    MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(view, 2131362349);
                                    if (toggleGroup != null) {
                                        // Reached only when all eight children were found. The
                                        // root is cast to LinearLayout, so the layout's root
                                        // element must be one.
                                        this.binding = new TrimFragmentBinding((LinearLayout) view, firstButton, secondButton,
                                                thirdButton, firstImage, rangeSlider, secondImage, slider, toggleGroup);
                                        TrimFragmentBinding binding = this.binding;
                                        // The thumbs start at the player's frameCount and
                                        // lastFrameIndex, and the upper bound is one below
                                        // totalDuration, e.g. a totalDuration of 40 allows values
                                        // up to 39.
                                        binding.rangeSlider.setValues((float) gifPlayer.frameCount, (float) gifPlayer.lastFrameIndex);
                                        binding.rangeSlider.setValueTo((float) gifPlayer.totalDuration - 1);

                                        // Exactly one button is checked. isPaused takes priority
                                        // over isPlaying, and the normal button is the fallback
                                        // when neither flag is set.
                                        if (gifPlayer.isPaused) {
                                            binding.bounceButton.setChecked(true);
                                        } else if (gifPlayer.isPlaying) {
                                            binding.backwardsButton.setChecked(true);
                                        } else {
                                            binding.normalButton.setChecked(true);
                                        }

                                        // The speed value runs opposite to the delay: a frame
                                        // delay of 50 gives 150, so a shorter delay shows as a
                                        // higher value.
                                        this.sliderValue = (float) 200 - gifPlayer.frameDelay;
                                        binding.speedSlider.setValue(sliderValue);

                                        TrimFragmentBinding binding1 = this.binding;
                                        // Returns the same root the binding wraps, so every view
                                        // reached through the binding belongs to this hierarchy.
                                        LinearLayout linearLayout = binding1.root;
                                        return linearLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the stored id is turned into its resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
