// Stand-in for andcolorpicker's registerPickers (the library is not served here): adds each seek
// bar to the group.
package codes.side.andcolorpicker.group

import codes.side.andcolorpicker.model.IntegerHSLColor
import codes.side.andcolorpicker.view.picker.ColorSeekBar
import picker.PickerGroup

fun <C : IntegerHSLColor> PickerGroup<C>.registerPickers(vararg pickers: ColorSeekBar<C>) {
    for (picker in pickers) registerPicker(picker)
}
