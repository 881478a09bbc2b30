/*
 * Builds the row of aspect-ratio choices for cropping and keeps at most one highlighted.
 * onViewCreated adds the free option and then five fixed ratios through addRatioOption.
 * addRatioOption nests a padded LinearLayout, a FrameLayout shaped to the ratio and a text label,
 * then records the frame in layoutsByRatio. selectLayout moves the highlight from selectedLayout
 * to the new frame by swapping its background and text color.
 */
package solbeno.students.mars.fragments.edit.crop

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.crop.CropViewModel
import app.gif.ui.ActionClickListener
import ui.CropFragmentBinding
import solbeno.students.mars.R
import java.util.HashMap

/**
 * The frame for currentAspectRatio starts selected only if it equals one of the added ratios;
 * otherwise none is selected. The default, the free ratio, gives the no-argument constructor that
 * Android recreates a fragment with.
 */
class CropFragment(
    private val currentAspectRatio: Pair<Int, Int> = Pair(10, 10)
) : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Numeric color resource ids for ContextCompat.getColor: a label is drawn in COLOR_WHITE
         * while unselected and in COLOR_BLACK while selected.
         */
        private const val COLOR_WHITE = 2131099674
        private const val COLOR_BLACK = 2131099675
    }

    private var _binding: CropFragmentBinding? = null
    private val binding get() = _binding!!

    // Shared with the EditFragment, which registers itself in listeners.
    @JvmField
    val viewModel = activityViewModels<CropViewModel>()
    /**
     * Null until the first selection, and stays null if currentAspectRatio matches none of the
     * options.
     */
    private var selectedLayout: FrameLayout? = null
    /**
     * Keyed by the ratio Pair, which compares by content, so a newly built Pair(16, 9) finds the
     * frame made for 16:9. The free option and 1:1 are separate keys even though both frames are
     * square.
     */
    private val layoutsByRatio = HashMap<Pair<Int, Int>, FrameLayout>()

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ratios = listOf(
            Pair(16, 9),
            Pair(9, 16),
            Pair(1, 1),
            Pair(4, 3),
            Pair(3, 4),
        )

        addRatioOption(Pair(10, 10), "\u221E")

        for (ratio in ratios)
            addRatioOption(ratio)

        layoutsByRatio[currentAspectRatio]?.let { selectLayout(it) }
    }

    private fun addRatioOption(ratio: Pair<Int, Int>, special: String? = null) {
        val equalMargin = LinearLayout(requireContext()).run {
            setPadding(50, 0, 50, 0)
            // The LinearLayout must be added to rootLayout before the next line because
            // layoutParams stays null until a parent assigns it; the same holds for the frame
            // added to equalMargin below.
            binding.rootLayout.addView(this)

            layoutParams.height = MATCH_PARENT
            this.gravity = Gravity.CENTER
            this
        }

        val ratioFrame = FrameLayout(requireContext()).run {
            equalMargin.addView(this)

            foregroundGravity = Gravity.CENTER
            // Applies the ratio to the editor's crop view, then selects this frame.
            setOnClickListener(ActionClickListener(this@CropFragment, ratio, this, 2))
            this
        }

        TextView(requireContext()).run {
            // Any non-null special gives the same fixed label, so only its presence matters; fixed
            // ratios read as width x height, e.g. 16x9.
            if (special == null)
                text = "${ratio.first}x${ratio.second}"
            else
                text = "\u221E"

            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(requireContext(), COLOR_WHITE))
            ratioFrame.addView(this)

            this
        }

        ratioFrame.run {
            // The longer side is 200, the other one follows the ratio
            if (ratio.first > ratio.second) {
                // E.g. 16:9 gives a width of 16*200/9 = 355 after integer division and a height of
                // 200. 9:16 takes the else branch and gives 200 by 355, and 1:1 gives 200 by 200.
                // Neither side of a ratio may be zero.
                layoutParams.width = ratio.first * 200 / ratio.second
                layoutParams.height = 200
            } else {
                layoutParams.width = 200
                layoutParams.height = ratio.second * 200 / ratio.first
            }
            background = ResourcesCompat.getDrawable(this@CropFragment.resources, R.drawable.rounded_corner, null)
        }

        layoutsByRatio[ratio] = ratioFrame
    }

    fun selectLayout(layout: FrameLayout) {
        // Without this guard, re-selecting the current frame would highlight it and then, through
        // the reset block below, turn it back to unselected.
        if (layout == selectedLayout)
            return

        // Relies on the label being the frame's only child, as addRatioOption adds it.
        val text = layout.children.first() as TextView
        text.setTextColor(ContextCompat.getColor(requireContext(), COLOR_BLACK))
        layout.background = ResourcesCompat.getDrawable(resources, R.drawable.rounded_corner_selected, null)

        selectedLayout?.apply {
            val layoutText = children.first() as TextView
            background = ResourcesCompat.getDrawable(this@CropFragment.resources, R.drawable.rounded_corner, null)
            layoutText.setTextColor(ContextCompat.getColor(requireContext(), COLOR_WHITE))
        }

        selectedLayout = layout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CropFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

}
