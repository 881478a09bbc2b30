/*
 * Keeps a group of colour seek bars showing the same colour and relays their events to the group's
 * own listeners. When any registered bar reports a change, preview or pick, the group first copies
 * that colour onto every other bar and then passes the same event to each listener. Each bar's
 * listener notification is switched off around that copy and switched back on afterwards. Pickers
 * are kept in insertion order, so iteration and setColorOnFirst follow registration order.
 * Listeners sit in an unordered set, so their call order is not fixed.
 */
package picker;

import kotlin.collections.CollectionsKt;

import codes.side.andcolorpicker.model.IntegerHSLColor;

import codes.side.andcolorpicker.group.ColorListener;
import codes.side.andcolorpicker.view.picker.ColorSeekBar;

import kotlin.jvm.internal.markers.KMappedMarker;

import runtime.Checks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class PickerGroup<C extends IntegerHSLColor> implements ColorListener, Iterable, KMappedMarker {
	/**
	 * Insertion-ordered and free of duplicates: registering the same bar twice leaves a single
	 * entry.
	 */
	public final LinkedHashSet pickers;
	/**
	 * A HashSet, so a listener added twice is called once per event, in no fixed order.
	 */
	public final HashSet listeners;



	public PickerGroup() {
		pickers = new LinkedHashSet();
		listeners = new HashSet();
	}


	@Override
	public final void onColorChanged(ColorSeekBar picker, IntegerHSLColor color, int boxBackgroundColor, boolean fromUser) {

		Checks.checkNotNullParameter("picker", picker);
		Checks.checkNotNullParameter("color", color);
		// Other bars are synced before any listener runs, so listeners see a group that already
		// agrees on the colour.
		updatePickers(picker, color);
		HashSet<ColorListener> listenerSet = listeners;

		Iterator iterator = listenerSet.iterator();


		while (iterator.hasNext()) {
			Object element = iterator.next();
			ColorListener listener = (ColorListener) element;
			listener.onColorChanged(picker, color, boxBackgroundColor, fromUser);
		}

	}


	@Override
	public final void onColorPicked(ColorSeekBar picker, IntegerHSLColor color, int boxBackgroundColor, boolean fromUser) {

		Checks.checkNotNullParameter("picker", picker);
		Checks.checkNotNullParameter("color", color);
		updatePickers(picker, color);
		HashSet<ColorListener> listenerSet = listeners;

		Iterator iterator = listenerSet.iterator();


		while (iterator.hasNext()) {
			Object element = iterator.next();
			ColorListener listener = (ColorListener) element;
			listener.onColorPicked(picker, color, boxBackgroundColor, fromUser);
		}

	}


	@Override
	public final void onColorPreview(ColorSeekBar picker, IntegerHSLColor color, int fromUser) {

		Checks.checkNotNullParameter("picker", picker);
		Checks.checkNotNullParameter("color", color);
		updatePickers(picker, color);
		HashSet<ColorListener> listenerSet = listeners;

		Iterator iterator = listenerSet.iterator();


		while (iterator.hasNext()) {
			Object element = iterator.next();
			ColorListener listener = (ColorListener) element;
			listener.onColorPreview(picker, color, fromUser);
		}

	}

	public final void updatePickers(ColorSeekBar currentPicker, IntegerHSLColor color) {

		LinkedHashSet pickerSet = pickers;

		Iterator iterator = pickerSet.iterator();


		while (iterator.hasNext()) {
			Object element = iterator.next();
			ColorSeekBar picker = (ColorSeekBar) element;
			// Every bar is included here, the one that raised the event as well.
			picker.setNotifyListeners(false);
		}


		Iterable source = (Iterable) pickers;
		Collection others = (Collection) (new ArrayList());

		Iterator filterIterator = source.iterator();

		while (filterIterator.hasNext()) {
			Object element = filterIterator.next();
			ColorSeekBar picker = (ColorSeekBar) element;
			// Skips the bar that raised the event, since it already holds the colour.
			if (true ^ Checks.areEqual(picker, currentPicker)) {
				others.add(element);
			}
		}


		List otherPickers = (List) others;

		ColorSeekBar target;
		// The update clause calls setPickedColor only after the body has cast the current element,
		// so each other bar gets the colour once.
		for (Iterator otherIterator = otherPickers.iterator(); otherIterator.hasNext(); target.setPickedColor(color)) {
			Object element;
			element = otherIterator.next();
			target = (ColorSeekBar) element;
		}


		pickerSet = pickers;

		iterator = pickerSet.iterator();


		while (iterator.hasNext()) {
			Object element = iterator.next();
			ColorSeekBar picker = (ColorSeekBar) element;
			picker.setNotifyListeners(true);
		}

	}

	public final void setColorOnFirst(IntegerHSLColor colorChoice) {

		// The earliest-registered bar is used; an empty group yields null and nothing happens.
		ColorSeekBar first = (ColorSeekBar) CollectionsKt.firstOrNull((Iterable) pickers);
		if (first != null) {
			first.setPickedColor(colorChoice);
		}

	}


	public final void addListener(ColorListener listener) {
		listeners.add(listener);
	}

	/** Adds the picker and brings the group's other pickers to its colour. */
	public final void registerPicker(ColorSeekBar<C> picker) {
		pickers.add(picker);
		picker.addListener(this);
		// Subscribe, then sync: the newcomer's current colour wins. For example, with A showing
		// red, registering B showing blue turns A blue.
		updatePickers(picker, picker.getPickedColor());
	}

	@Override
	public Iterator iterator() {

		// Hands out the group's own picker set iterator, not a copy.
		Iterator iterator = pickers.iterator();
		Checks.checkNotNullExpressionValue("pickers.iterator()", iterator);
		return iterator;
	}
}
