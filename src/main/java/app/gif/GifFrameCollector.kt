/*
 * Forwards each tick of tickFlow to frameJob with scope until the flow ends.
 */
package app.gif

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun GifFramePlayer.collectFrames(scope: CoroutineScope, tickFlow: Flow<*>) {
    tickFlow.collect { tick ->
        frameJob(scope, tick)
    }
}
