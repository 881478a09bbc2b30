/*
 * Waits frameDelay milliseconds, and skips the wait when the delay is zero or negative.
 */
package app.gif

import kotlinx.coroutines.delay

suspend fun GifFramePlayer.applyFrameDelay() {
    val delayTime = frameDelay
    if (delayTime > 0) {
        delay(delayTime.toLong())
    }
}
