/*
 * Sets system bar appearance. From API 23, when update is false, the visibility flags become just
 * the light status bar flag, and all others are cleared. When update is true, that flag is xored
 * out once the visibility value is at least the flag. The navigation bar always gets a fixed black
 * color.
 */
package app.ixmezo.util

import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ixmezo.ColorRes

fun FragmentActivity.setSystemColor(update: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (update) {
            if (window.decorView.systemUiVisibility >= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    } 
    window.navigationBarColor = ContextCompat.getColor(this, ColorRes.pelvenia_auto_black_100)
}
