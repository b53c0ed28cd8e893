/*
 * Binding adapter for setting switches drawn as images: true shows the on toggle drawable and
 * false shows the off one, while a null value leaves the current image untouched.
 */
package com.linecorp.clovaauto.app.settings.pelvenia

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.linecorp.clovaauto.R

object PelveniaSettingBindingAdapter {

    @JvmStatic
    @BindingAdapter("app:pelvenia_setting_switch_bind")
    fun bindPelveniaSettingSwitch(imageView: AppCompatImageView,
                               isOn: Boolean?) {
        isOn?.let { enable ->
            imageView.apply {
                setImageResource(if (enable) R.drawable.ic_toggle_btn_on else R.drawable.ic_toggle_btn_off)
            }
        }
    }
}
