/*
 * Builds the text-editing panel as a child of EditFragment: it inflates the editor bindings, fills
 * the font list, groups the color pickers and wires the sliders and tab buttons to listener
 * objects that each get this fragment. onCreate adds callback to the shared view model's listeners
 * and onDestroy removes it. onCreateView must run before onViewCreated, because onViewCreated
 * needs binding and group. The frame range comes from the parent's GIF player.
 */
package solbeno.students.mars.fragments.edit.textEditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import picker.PickerGroup
import codes.side.andcolorpicker.group.registerPickers
import codes.side.andcolorpicker.model.IntegerHSLColor
import codes.side.andcolorpicker.view.picker.ColorSeekBar
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import bindings.EditorBindings
import font.picker.FontAdapter
import app.gif.GifFramePlayer
import app.texteditor.ui.BackgroundTabListener
import app.texteditor.ui.ColorPickerListener
import app.texteditor.ui.FontItemClickListener
import app.texteditor.ui.FragmentRef
import app.texteditor.ui.RangeSliderTracker
import app.texteditor.ui.ScaleAction
import app.texteditor.ui.SliderRangeListener
import app.texteditor.ui.StickerTextView
import app.texteditor.ui.TextFrameViewModel
import solbeno.students.mars.R
import solbeno.students.mars.fragments.edit.EditFragment

class TextEditorFragment : Fragment() {

    /**
     * The view model is scoped to the store owner that ScaleAction with code 1 returns, so it can
     * be shared beyond this fragment; the cast throws if that value is not a ViewModelStoreOwner.
     */
    val viewModel: TextFrameViewModel by viewModels(ownerProducer = { ScaleAction(this, 1).invoke() as ViewModelStoreOwner })
    @JvmField
    var binding: EditorBindings? = null
    /**
     * Set in onCreateView; onViewCreated adds its listener, so touching it earlier throws.
     */
    lateinit var group: PickerGroup<IntegerHSLColor>
    @JvmField
    var backgroundGroup = PickerGroup<IntegerHSLColor>()
    @JvmField
    var scaleView: StickerTextView? = null
    @JvmField
    var groupSyncing = false
    @JvmField
    var isReady = false

    /**
     * Kept as one instance so the object added in onCreate is the same one removed in onDestroy.
     */
    val callback = FragmentRef(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.stateSwitcher.displayedChild = 1
        val gifPlayer: GifFramePlayer = getGifPlayer()
        // The top of the range is one less than the player's total, so a total of 100 gives a
        // range ending at 99.
        binding!!.rangeSlider.valueTo = (gifPlayer.totalDuration - 1).toFloat()
        binding!!.alignButton.isChecked = true
        val list = mutableListOf<String>()
        list.addAll(
            resources.getStringArray(R.array.font_lists)
                .toList()
        )
        // The font names from the resource array are copied into an ArrayList<Any?> for the
        // adapter.
        val fontAdapter = FontAdapter(requireContext(), ArrayList<Any?>(list))
        binding!!.fontList.setAdapter(fontAdapter)
        binding!!.fontList.setOnItemClickListener(FontItemClickListener(this))

        // A Java class can't be both a Slider and a RangeSlider listener, so each slider adapts
        // its own SliderRangeListener.
        val scaleListener = SliderRangeListener(this, 0)
        val rangeListener = SliderRangeListener(this, 1)
        // color sync group
        group.addListener(ColorPickerListener(this, 1))
        // Only the slider is forwarded; the value and fromUser flag are dropped, so the listener
        // reads the value from the slider.
        binding!!.scaleSlider.addOnChangeListener(Slider.OnChangeListener { slider, _, _ -> scaleListener.accept(slider) })
        binding!!.backgroundTab.setOnClickListener(BackgroundTabListener(this, 0))
        // If scaleView is null, no scale callback is set.
        scaleView?.setOnScaleChanged { ScaleAction(this, 0).invoke() }
        binding!!.rangeSlider.addOnChangeListener(RangeSlider.OnChangeListener { slider, _, _ -> rangeListener.accept(slider) })
        binding!!.rangeSlider.addOnSliderTouchListener(RangeSliderTracker(0, this))
        // Each tab button shares one listener class, told apart by the codes 0 to 4.
        binding!!.colorButton.setOnClickListener(BackgroundTabListener(this, 1))
        binding!!.alignButton.setOnClickListener(BackgroundTabListener(this, 2))
        binding!!.sizeButton.setOnClickListener(BackgroundTabListener(this, 3))
        binding!!.fontButton.setOnClickListener(BackgroundTabListener(this, 4))
        val pickers: Array<ColorSeekBar<IntegerHSLColor>> = arrayOf(
            binding!!.backgroundColorSeekbar,
            binding!!.backgroundLightnessSeekbar,
            binding!!.backgroundAlphaSeekBar
        )
        // The three background pickers are registered before the listener is added, so the
        // listener sees one group that stays in sync. The group is new with each view, so it
        // holds only this view's pickers and one listener.
        backgroundGroup = PickerGroup()
        backgroundGroup.registerPickers(*pickers)
        backgroundGroup.addListener(ColorPickerListener(this, 0))
    }

    // The GIF player is owned by the parent EditFragment.
    fun getGifPlayer(): GifFramePlayer {
        // Throws if there is no parent or the parent is not an EditFragment.
        return (parentFragment as EditFragment).gifPlayer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is added once per fragment instance and removed in onDestroy.
        viewModel.listeners.add(callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = EditorBindings.inflate(inflater, container, false)
        // The group is built again with each view, and it holds only the hue picker and the
        // lightness slider.
        group = PickerGroup<IntegerHSLColor>().also {
            it.registerPickers(binding!!.huePicker, binding!!.lightnessSlider)
        }
        groupSyncing = false
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.listeners.remove(callback)
    }

    companion object {
        const val initialState = 0
    }
}
