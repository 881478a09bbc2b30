/*
 * Pushes a GIF file's path to the shared flow as a Success state.
 */
package app.gif

import java.io.File

suspend fun GifDownloadViewModel.emitGifPath(gifFile: File) {
    // Send the result
    receiveSharedFlow.emit(EditState.Success(gifFile.path))
}
