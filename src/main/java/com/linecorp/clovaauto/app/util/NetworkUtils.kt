package com.linecorp.clovaauto.app.util

import android.content.Context
import android.net.ConnectivityManager
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.R

/**
 * The message a screen shows when a request failed: no network, or the data could not be had.
 */
object NetworkUtils {

    @JvmStatic
    val instance: NetworkUtils
        get() = this

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun createErrorInfo(context: Context): SnackbarEvent =
        SnackbarEvent(
            context.getString(
                if (isConnected(context)) R.string.common_error_data_acquisition
                else R.string.common_error_network
            )
        )
}
