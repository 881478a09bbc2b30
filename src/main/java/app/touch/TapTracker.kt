package app.touch

/**
 * Tap timing for ViewTouchListener kind 0: the time of the last release and whether it made a
 * double tap.
 */
class TapTracker {
    /**
     * Zero until a release is recorded.
     */
    var lastTapTime = 0L
    var doubleTapDetected = false

    /** Called on each release, before the time is taken; nothing more is kept per tap. */
    fun recordUp() {
    }
}
