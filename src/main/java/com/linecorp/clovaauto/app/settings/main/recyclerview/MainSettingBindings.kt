/*
 * Pushes a bound list of setting items into the RecyclerView's MainSettingAdapter, and does
 * nothing when the view has no adapter or has one of another type.
 */
package com.linecorp.clovaauto.app.settings.main.recyclerview

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingItem

/**
 * Set data binding class for MainSetting Fragment.
 */
object MainSettingBindings {
    @JvmStatic
    @BindingAdapter("app:bindMainSetting")
    fun bindItems(recyclerView: RecyclerView, items: List<SettingItem>) {
        val adapter = recyclerView.adapter as? MainSettingAdapter ?: return
        adapter.setItems(items)
    }
}
