/*
 * Shows a section heading in the settings list using a data-bound layout. create sets
 * MainSettingViewModel on the binding, and the constructor registers the holder itself, so layout
 * expressions can reach both. bind copies the title of a SettingDefaultData into the heading text
 * and keeps the item in data.
 */
package com.linecorp.clovaauto.app.settings.main.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.settings.main.MainSettingViewModel
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingItem
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingDefaultData
import app.databinding.SettingMainBinding

class SettingTitleViewHolder(private val binding: SettingMainBinding) : BaseSettingViewHolder(binding.root) {
    var data: SettingDefaultData? = null

    override fun bind(item: SettingItem) {
        // Other item types are ignored, which leaves the previous heading in place on a recycled
        // row.
        if (item is SettingDefaultData) {
            data = item
            binding.settingMainTitle?.text = item.mainTitle
        }
    }

    init {
        binding.setSettingItem(this)
    }

    companion object {
        fun create(context: Context, parent: ViewGroup, viewModel: MainSettingViewModel): SettingTitleViewHolder {
            val binding = DataBindingUtil.inflate<SettingMainBinding>(
                LayoutInflater.from(context),
                R.layout.main_setting_list_item_title,
                parent,
                false,
            )
            binding.setSettingsViewModel(viewModel)
            return SettingTitleViewHolder(binding)
        }
    }
}
