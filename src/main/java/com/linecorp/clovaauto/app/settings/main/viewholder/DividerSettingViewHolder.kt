/*
 * Supplies a static separator row for the settings list. Its layout is inflated with the parent's
 * context and layout params but is not attached, since RecyclerView adds rows itself.
 */
package com.linecorp.clovaauto.app.settings.main.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingItem

class DividerSettingViewHolder(itemView: View) : BaseSettingViewHolder(itemView) {
    override fun bind(item: SettingItem) {
        // A divider shows no data.
    }

    companion object {
        fun create(parent: ViewGroup): DividerSettingViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.main_setting_list_item_divider, parent, false)
            return DividerSettingViewHolder(view)
        }
    }
}
