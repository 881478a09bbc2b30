// Stand-in for andcolorpicker's ColorSeekBar (the library is not served here): a seek bar over one
// component of its IntegerHSLColor, telling its listeners of each change.
package codes.side.andcolorpicker.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;

import codes.side.andcolorpicker.group.ColorListener;
import codes.side.andcolorpicker.model.IntegerHSLColor;

public class ColorSeekBar<C extends IntegerHSLColor> extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private final int component;
    private final C pickedColor;
    private final ArrayList<ColorListener> listeners = new ArrayList<>();
    private boolean notifyListeners = true;

    @SuppressWarnings("unchecked")
    public ColorSeekBar(Context context, AttributeSet attrs, int component) {
        super(context, attrs);
        this.component = component;
        pickedColor = (C) new IntegerHSLColor();
        setMax(IntegerHSLColor.MAX[component]);
        setProgress(pickedColor.components[component]);
        setOnSeekBarChangeListener(this);
    }

    public C getPickedColor() {
        return pickedColor;
    }

    /** Copies the colour in and tells the listeners, as a change not made by the user. */
    public void setPickedColor(C color) {
        System.arraycopy(color.components, 0, pickedColor.components, 0, pickedColor.components.length);
        setProgress(pickedColor.components[component]);
        notifyChanged(false);
    }

    public void setNotifyListeners(boolean notifyListeners) {
        this.notifyListeners = notifyListeners;
    }

    public void addListener(ColorListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setPickedColor has already stored the value it shows.
        if (progress != pickedColor.components[component]) {
            pickedColor.components[component] = progress;
            notifyChanged(fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (notifyListeners) {
            for (ColorListener listener : new ArrayList<>(listeners)) {
                listener.onColorPicked(this, pickedColor, getProgress(), true);
            }
        }
    }

    private void notifyChanged(boolean fromUser) {
        if (notifyListeners) {
            for (ColorListener listener : new ArrayList<>(listeners)) {
                listener.onColorChanged(this, pickedColor, getProgress(), fromUser);
                listener.onColorPreview(this, pickedColor, getProgress());
            }
        }
    }
}
