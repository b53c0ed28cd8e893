package app.ui.common

/**
 * One message for [SnackBar]: the text, and optionally an action label with what a tap on it does.
 */
data class SnackbarEvent(
    val text: String,
    val actionText: String? = null,
    val action: () -> Unit = {}
) {
    fun onAction() {
        action()
    }
}
