/*
 * Picks the text shown for an error: the ErrorType's own string when it is non-empty, or otherwise
 * the common temporary-error resource text.
 */
package jp.co.ralmetro.hmi.util

import jp.co.ralmetro.hmi.ErrorType
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.event.EventManager

object ErrorTypeUtil {
    @JvmStatic
    fun getDisplayString(errorType: ErrorType): String{
        var displayString = getString(R.string.common_error_temporary)
        if (hasDisplayString(errorType)){
            displayString = errorType.errorString!!
        }
        return displayString
    }

    @JvmStatic
    fun hasDisplayString(errorType: ErrorType): Boolean{
        // A null or empty errorString both count as absent, which is what lets getDisplayString
        // use !! safely.
        return errorType.errorString?.isNotEmpty() ?: false
    }

    private fun getString(errorMessageID: Int): String{
        // IDs of zero or below give an empty string without reading resources through the
        // EventManager context.
        return if (errorMessageID > 0){
            EventManager.getInstance().applicationContext.resources.getText(errorMessageID).toString()
        }else ""
    }
}
