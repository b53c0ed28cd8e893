/*
 * Abstract RecyclerView holder for settings rows; each subclass's bind receives any SettingItem
 * and handles only its own type.
 */
package com.linecorp.clovaauto.app.settings.main.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingItem

abstract class BaseSettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: SettingItem)
}
