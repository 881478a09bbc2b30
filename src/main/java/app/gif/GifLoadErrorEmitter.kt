/*
 * Pushes an ErrorResult with a fixed load-failure message to the shared flow.
 */
package app.gif

suspend fun GifDownloadViewModel.emitLoadError() {
    receiveSharedFlow.emit(EditState.ErrorResult(Exception("Failed to load gif")))
}
