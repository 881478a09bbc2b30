/*
 * Adapter with two modes fixed by its constructor. Mode 0 wraps a CharSequence array with the
 * given row layout, keeps the stock views and reports positions as stable ids. Mode 1 wraps an
 * object list and draws every row, closed or dropped down, as a popup_item showing the font name
 * in its own typeface.
 */
package font.picker

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import java.util.ArrayList

class FontAdapter : ArrayAdapter<Any?> {
    val mode: Int

    /**
     * Null arguments throw at the !! operators.
     */
    constructor(context: Context?, item: Int, fm: Array<CharSequence?>?) : super(
        context!!, item, android.R.id.text1, fm!!
    ) {
        this.mode = 0
    }

    constructor(context: Context?, objects: ArrayList<Any?>?) : super(
        (context)!!, 0, (objects)!!
    ) {
        this.mode = 1
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (this.mode) {
            1 -> return this.createFontView(parent, position)
            else -> return super.getDropDownView(position, convertView, parent)
        }
    }

    /**
     * Inflates a new view on every call instead of reusing convertView. The item must be a String
     * naming the asset font/<name>.ttf; a null item leaves the layout's own text.
     */
    fun createFontView(parent: ViewGroup, position: Int): View {
        val item: String?
        val view = LayoutInflater.from(getContext()).inflate(solbeno.students.mars.R.layout.popup_item, parent, false)
        val fontTextView: TextView = (view as TextView)
        item = (super.getItem(position) as String?)
        if (item != null) {
            val font = Typeface.createFromAsset(
                context.assets, "font/" +
                        item + ".ttf"
            )
            fontTextView.text = item
            fontTextView.typeface = font
        }
        return view
    }

    override fun getItemId(position: Int): Long {
        when (this.mode) {
            0 -> return position.toLong()
            else -> return super.getItemId(position)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (this.mode) {
            1 -> return this.createFontView(parent, position)
            else -> return super.getView(position, convertView, parent)
        }
    }


    override fun hasStableIds(): Boolean {
        when (this.mode) {
            0 -> return true
            else -> return super.hasStableIds()
        }
    }


}
