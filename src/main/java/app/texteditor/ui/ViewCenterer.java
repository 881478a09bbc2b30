/*
 * Centres a StickerTextView on a point once its size is known: on the next global layout the
 * listener removes itself, so it fires once, and offsets the view by half its size.
 */
package app.texteditor.ui;

import android.view.ViewTreeObserver;

public final class ViewCenterer implements ViewTreeObserver.OnGlobalLayoutListener {
  public final StickerTextView frame;
  public final float centerX;
  public final float centerY;

  public ViewCenterer(StickerTextView frame, float centerX, float centerY) {
    this.frame = frame;
    this.centerX = centerX;
    this.centerY = centerY;
  }

  @Override
  public void onGlobalLayout() {
    frame.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    // Integer division: a width of 101 shifts by 50.
    frame.setX(centerX - frame.getWidth() / 2);
    frame.setY(centerY - frame.getHeight() / 2);
  }
}
