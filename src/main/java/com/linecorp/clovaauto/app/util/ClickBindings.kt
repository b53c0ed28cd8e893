package com.linecorp.clovaauto.app.util

import android.os.SystemClock
import android.view.View
import androidx.databinding.BindingAdapter

/**
 * Click handling for data-bound views: only the first click of each window reaches the listener,
 * so a double tap does not run an action twice.
 */
object ClickBindings {
    private const val THROTTLE_WINDOW_MILLIS = 1000L

    @JvmStatic
    @BindingAdapter("onClickThrottleFirst")
    fun setOnClickThrottleFirst(view: View, listener: View.OnClickListener?) {
        if (listener == null) {
            view.setOnClickListener(null)
            return
        }
        var lastClickAt = -THROTTLE_WINDOW_MILLIS
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickAt >= THROTTLE_WINDOW_MILLIS) {
                lastClickAt = now
                listener.onClick(v)
            }
        }
    }
}
