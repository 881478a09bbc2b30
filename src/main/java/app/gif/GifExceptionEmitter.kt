/*
 * Pushes an exception to the shared flow as an ErrorResult state.
 */
package app.gif

suspend fun GifDownloadViewModel.emitException(exception: Exception) {
    receiveSharedFlow.emit(EditState.ErrorResult(exception))
}
