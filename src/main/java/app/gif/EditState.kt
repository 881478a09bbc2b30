package app.gif

/**
 * The editor's load state. Kotlin code uses the nested types; the Java Success, ErrorResult and
 * Loading in this package extend it as well.
 */
abstract class EditState {
    data class Success(val gifPath: String) : EditState()

    data class ErrorResult(val exception: Exception) : EditState()

    /**
     * There is a single instance carrying no data, so it is compared by identity.
     */
    object Loading : EditState()
}
