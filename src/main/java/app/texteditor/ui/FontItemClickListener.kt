/*
 * Applies a font picked from a list to the fragment's scaleView. The picked name is logged to
 * Amplitude, loaded as a typeface and stored as the view's font, and then the view takes focus.
 */
package app.texteditor.ui

import android.graphics.Typeface
import android.view.View
import android.widget.AdapterView
import com.amplitude.api.Amplitude
import org.json.JSONObject
import solbeno.students.mars.fragments.edit.textEditor.TextEditorFragment

class FontItemClickListener(val fragment: TextEditorFragment): AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, clickedView: View?, position: Int, id: Long) { //changes font
        val selectedItem = parent.getItemAtPosition(position) as String
        // A name such as Impact resolves to the asset font/Impact.ttf.
        val font: String = "font/" + selectedItem + ".ttf"
        Amplitude
            .getInstance()
            .logEvent(
                "Font changed", JSONObject()
                    .put("Font", selectedItem)
            )

        fragment.scaleView?.typeface =
            Typeface.createFromAsset(fragment.requireContext().assets, font)
        fragment.scaleView?.font = selectedItem
        (fragment.scaleView)?.requestFocus()
    }
}
