/*
 * Shows a settings row with a title and an on/off toggle image, and reports taps on the toggle to
 * the MainSettingViewModel stored in the binding. create sets that view model on the binding
 * before the holder is built. The constructor then registers the holder with the binding and
 * attaches the click listener. bind keeps the toggle's selected flag and image in step with the
 * item's switch value.
 */
package com.linecorp.clovaauto.app.settings.main.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.settings.main.MainSettingViewModel
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingItem
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingSwitchData
import app.databinding.SettingSwitchBindingBase

class SettingSwitchViewHolder(private val binding: SettingSwitchBindingBase) : BaseSettingViewHolder(binding.root) {
    var data: SettingSwitchData? = null

    override fun bind(item: SettingItem) {
        if (item is SettingSwitchData) {
            data = item
            binding.titleText?.text = item.mainTitle

            // A null switch value is shown as off.
            val isOn: Boolean = item.isSwitchData ?: false
            // The click listener reads this flag, so it is set together with the image to keep the
            // reported state and the drawn state the same.
            binding.arrowIcon?.isSelected = isOn
            binding.arrowIcon?.setImageResource(if (isOn) {
                R.drawable.ic_toggle_btn_on
            } else {
                R.drawable.ic_toggle_btn_off
            })
        }
    }

    init {
        binding.setDetailViewModel(this)
        // The listener is attached once per holder. The view model is read from the binding when
        // the click happens, so if the view model is null, the click does nothing.
        binding.arrowIcon?.setOnClickListener {
            // Reports the switch's current selection state to the view model.
            binding.mainViewModel?.onSwitchChanged(binding.arrowIcon.isSelected)
        }
    }

    companion object {
        fun create(context: Context, parent: ViewGroup, viewModel: MainSettingViewModel): SettingSwitchViewHolder {
            val binding: SettingSwitchBindingBase = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.main_setting_list_item_switch,
                parent,
                false,
            )
            binding.mainViewModel = viewModel
            return SettingSwitchViewHolder(binding)
        }
    }

}
