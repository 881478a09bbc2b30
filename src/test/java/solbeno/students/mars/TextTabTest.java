/*
 * Each test starts by opening the first home card in the editor through its finalize button. It
 * waits for the Text tab, then touches the edit container at (100, 80) to add a sticker. The
 * editor, the tab's bindings and the sticker are kept in fields. The tests then drive the tab's
 * views directly and check the sticker's typeface, colour, background, scale and frame range. They
 * also check that a tab view detached and attached again still follows the selected sticker.
 */
package solbeno.students.mars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.gif.ui.GifCardViewHolder;
import app.texteditor.ui.StickerTextView;
import bindings.EditorBindings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import solbeno.students.mars.fragments.HomeFragment;
import solbeno.students.mars.fragments.edit.EditFragment;
import solbeno.students.mars.fragments.edit.textEditor.TextEditorFragment;
import tenor.TenorServer;

/** The Text tab restyles the sticker added on the opened GIF. */
@RunWith(RobolectricTestRunner.class)
public class TextTabTest {
    private TenorServer server;
    private MainActivity activity;
    private EditFragment editor;
    private EditorBindings tab;
    private StickerTextView sticker;

    @Before
    public void addAStickerOnTheOpenedGif() throws Exception {
        server = TenorServer.start(0);
        System.setProperty("tenor.baseUrl", server.baseUrl());
        System.setProperty("tenor.key", "test-key");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the home screen is showing and its first card is bound before clicking that
        // card.
        EditorTest.waitFor("the first card", () -> screen() instanceof HomeFragment
                && ((HomeFragment) screen()).binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        RecyclerView list = ((HomeFragment) screen()).binding.recyclerView;
        ((GifCardViewHolder) list.findViewHolderForAdapterPosition(0)).binding.finalizeButton.performClick();
        EditorTest.waitFor("the editor page", () -> screen() instanceof EditFragment && ((EditFragment) screen()).binding != null
                && ((EditFragment) screen()).binding.editFlipper.getDisplayedChild() == 1);
        editor = (EditFragment) screen();
        // At this point the editor's child container holds the Text tab, and the cast throws if it
        // does not.
        tab = ((TextEditorFragment) editor.getChildFragmentManager().findFragmentById(R.id.edit_child_container)).binding;

        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 80, 0);
        editor.binding.editContainer.dispatchTouchEvent(down);
        // The event is recycled because MotionEvent.obtain takes it from a shared pool.
        down.recycle();
        // Child 0 of stateSwitcher is the set of controls for a selected sticker.
        EditorTest.waitFor("the sticker's controls", () -> tab.stateSwitcher.getDisplayedChild() == 0);
        sticker = editor.editText;
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /**
     * Read afresh on each call, because the primary navigation fragment changes as the app
     * navigates.
     */
    private Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theFontListAndTheColourBarsRestyleTheText() {
        tab.fontList.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Setting the selection and then calling performCompletion picks the second font as if the
        // user had tapped it.
        tab.fontList.setListSelection(1);
        tab.fontList.performCompletion();
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "font/DejaVuSerif.ttf"), sticker.getTypeface());

        // A new sticker starts with white text.
        assertEquals(Color.WHITE, sticker.getCurrentTextColor());
        tab.huePicker.setProgress(200);
        // The first hue moves the lightness off white to the middle, so the hue shows.
        assertEquals(50, tab.lightnessSlider.getProgress());
        assertEquals(0xff00aaff, sticker.getCurrentTextColor());
        tab.lightnessSlider.setProgress(80);
        assertEquals(0xff99ddff, sticker.getCurrentTextColor());
    }

    /** The buttons read "Background", "Remove background", "Add background" and "Text". */
    @Test
    public void theBackgroundTabSwitchesAColouredBackgroundOnAndOff() {
        // fontButton is the one labelled "Background" and shows the second content page.
        tab.fontButton.performClick();
        assertEquals(1, tab.contentSwitcher.getDisplayedChild());
        // The first visit switches the background on, in a default colour.
        assertEquals(1, tab.backgroundSwitcher.getDisplayedChild());
        assertTrue(sticker.getBackground() instanceof ColorDrawable);
        tab.backgroundColorSeekbar.setProgress(120);
        tab.backgroundAlphaSeekBar.setProgress(100);
        // The colour bar and the alpha bar together make up the ColorDrawable's colour.
        assertEquals(0x644ccd4c, ((ColorDrawable) sticker.getBackground()).getColor());

        // sizeButton, labelled "Remove background", takes the ColorDrawable away.
        tab.sizeButton.performClick();
        assertEquals(0, tab.backgroundSwitcher.getDisplayedChild());
        assertFalse(sticker.getBackground() instanceof ColorDrawable);
        tab.colorButton.performClick();
        // Adding the background back restores the colour chosen earlier, not the default.
        assertEquals(0x644ccd4c, ((ColorDrawable) sticker.getBackground()).getColor());

        // Back to the text colour, size and frame controls.
        tab.alignButton.performClick();
        assertEquals(0, tab.tabSwitcher.getDisplayedChild());
        assertEquals(0, tab.contentSwitcher.getDisplayedChild());
    }

    @Test
    public void theSizeSliderScalesTheStickerAndTheRangeSliderSetsItsFrames() {
        // The scale is applied equally on both axes.
        tab.scaleSlider.setValue(20f);
        assertEquals(2f, sticker.getScaleX(), 0);
        assertEquals(2f, sticker.getScaleY(), 0);
        tab.backgroundTab.performClick(); // "Reset size"
        assertEquals(1f, sticker.getScaleX(), 0);

        editor.binding.playButton.performClick();
        // The slider spans the GIF's three frames; each thumb shows the frame it moves to.
        assertEquals(2f, tab.rangeSlider.getValueTo(), 0);
        // Moving the start thumb to 1 shows frame 1, and the sticker is visible within its range
        // of 1 to 2.
        tab.rangeSlider.setValues(1f, 2f);
        assertEquals(1, editor.gifPlayer.currentFrame);
        assertEquals(View.VISIBLE, sticker.getVisibility());
        // Frame 0 lies outside the range, so the sticker is hidden.
        editor.gifPlayer.showFrame(0);
        assertEquals(View.INVISIBLE, sticker.getVisibility());
        // A one-frame range: only frame 1 shows the sticker, so frame 2 hides it.
        tab.rangeSlider.setValues(1f, 1f);
        assertEquals(1, editor.gifPlayer.currentFrame);
        editor.gifPlayer.showFrame(2);
        assertEquals(View.INVISIBLE, sticker.getVisibility());
    }

    /** The tab's view is made again while the fragment stays: the new view follows the selection, its bars alone are synced. */
    @Test
    public void aRemadeViewFollowsTheSelectedSticker() {
        TextEditorFragment text = (TextEditorFragment) editor.getChildFragmentManager().findFragmentById(R.id.edit_child_container);
        // Detaching and then attaching destroys the tab's view and makes it again, while the
        // fragment instance stays.
        editor.getChildFragmentManager().beginTransaction().detach(text).commitNow();
        editor.getChildFragmentManager().beginTransaction().attach(text).commitNow();
        // The remade view does not start on the controls, even though the sticker is still
        // selected; publishing the frame again is what switches it to them.
        assertEquals(1, text.binding.stateSwitcher.getDisplayedChild());
        editor.textFrameViewModel.getValue().publishFrame(sticker);
        assertEquals(0, text.binding.stateSwitcher.getDisplayedChild());
        // Each picker in backgroundGroup must belong to the new view, which is attached to the
        // window, and not to the destroyed one.
        for (Object picker : text.backgroundGroup) assertTrue(((View) picker).isAttachedToWindow());
    }
}
