/*
 * Builds and fills a data-bound settings row that shows a title and an optional badge icon. The
 * create factory inflates the basic layout, sets the shared MainSettingViewModel on the binding
 * and wraps the binding. The constructor also hands the holder itself to the binding so layout
 * expressions can read its fields. bind stores the latest SettingDefaultData in data and writes
 * the title and badge straight into the views.
 */
package com.linecorp.clovaauto.app.settings.main.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.settings.main.MainSettingViewModel
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingItem
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingDefaultData
import app.databinding.SettingItemBinding

class BasicSettingViewHolder(private val binding: SettingItemBinding) : BaseSettingViewHolder(binding.root) {
    val mainTitle: MutableLiveData<String> = MutableLiveData()
    var data: SettingDefaultData? = null

    init {
        binding.setSettingItem(this)
    }

    override fun bind(item: SettingItem) {
        // Items of any other type are ignored, and a recycled row keeps showing whatever it was
        // last bound to.
        if (item is SettingDefaultData) {
            data = item
            binding.titleText?.text = item.mainTitle
            // INVISIBLE rather than GONE keeps the icon's space, so the title stays in the same
            // place with or without a badge.
            binding.iconView?.visibility = if (item.showBadge) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        fun create(context: Context, parent: ViewGroup, viewModel: MainSettingViewModel): BasicSettingViewHolder {
            val binding = DataBindingUtil.inflate<SettingItemBinding>(
                LayoutInflater.from(context),
                R.layout.main_setting_list_item_basic,
                parent,
                false,
            )
            binding.setViewModel(viewModel)
            return BasicSettingViewHolder(binding)
        }
    }
}
