package app.crop

import androidx.lifecycle.ViewModel
import app.gif.EditFragmentHolder

/** The crop screen's view model: the edit fragments that a chosen crop ratio is applied to. */
class CropViewModel : ViewModel() {
    /**
     * Kept in the view model, so the holders outlive configuration changes of the crop screen.
     */
    @JvmField
    val listeners = ArrayList<EditFragmentHolder>()
}
