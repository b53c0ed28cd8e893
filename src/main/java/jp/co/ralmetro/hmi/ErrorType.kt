package jp.co.ralmetro.hmi

import com.linecorp.clovaauto.app.data.source.remote.exception.PermissionNotGrantedException

/**
 * Result of a request to the app-side repositories. errorString is the text to show, when the
 * error carries one.
 */
enum class ErrorType(val errorString: String? = null) {
    NONE,
    OTHER,
    VALIDATION_ERROR,
    USB_NOT_CONNECTED_ERROR,
    PERMISSION_ERROR;

    companion object {
        @JvmStatic
        fun convert(e: Throwable): ErrorType = when (e) {
            is PermissionNotGrantedException -> PERMISSION_ERROR
            else -> OTHER
        }
    }
}
