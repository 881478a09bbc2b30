package app.gif

/**
 * Same fixed message as emitLoadFailure; observers cannot tell them apart.
 */
private suspend inline fun GifDownloadViewModel.emitLoadError() {
    receiveSharedFlow.emit(EditState.ErrorResult(Exception("Failed to load gif")))
}
