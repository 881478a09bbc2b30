/*
 * Pushes a downloaded file's path to the shared flow as Success.
 */
package app.gif

import java.io.File

suspend fun GifDownloadViewModel.emitFilePath(gifFile: File) {
    receiveSharedFlow.emit(EditState.Success(gifFile.path))
}
