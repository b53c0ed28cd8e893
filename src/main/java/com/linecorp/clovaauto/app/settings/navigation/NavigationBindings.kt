/*
 * Data binding adapters for the navigation settings: one maps a boolean to the on or off toggle
 * image, and the other maps a stored index to an AutoLockPreventionMode label.
 */
package com.linecorp.clovaauto.app.settings.navigation

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.settings.navigation.e.AutoLockPreventionMode

/**
 * Binding adapters for the navigation settings.
 */
object NavigationBindings {

    @JvmStatic
    @BindingAdapter("app:navigation_switch_bind")
    fun setSwitchState(imageView: AppCompatImageView, checked: Boolean?) {
        // A null value leaves the current image as it is.
        checked?.let {
            imageView.setImageResource(
                if (it) R.drawable.ic_toggle_btn_on else R.drawable.ic_toggle_btn_off
            )
        }
    }

    @JvmStatic
    @BindingAdapter("app:navigation_prevent_screen_bind")
    fun setPreventScreenMode(textView: AppCompatTextView, index: Int?) {
        index?.let {
            // The index is the enum ordinal; an out-of-range index is caught and the text stays
            // unchanged.
            try {
                textView.setText(AutoLockPreventionMode.values()[it].labelRes)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
