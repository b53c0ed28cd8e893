/*
 * Recycler adapter for the settings rows. setItems replaces its own copy of the rows, and each
 * row's holderType ordinal becomes the view type. onCreateViewHolder turns that number back into a
 * SettingItemType to pick the holder, and onBindViewHolder hands the row to the holder's bind.
 */
package com.linecorp.clovaauto.app.settings.main.recyclerview

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.app.settings.main.MainSettingViewModel
import com.linecorp.clovaauto.app.settings.main.SettingItemType
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingItem
import com.linecorp.clovaauto.app.settings.main.viewholder.BaseSettingViewHolder
import com.linecorp.clovaauto.app.settings.main.viewholder.BasicSettingViewHolder
import com.linecorp.clovaauto.app.settings.main.viewholder.DividerSettingViewHolder
import com.linecorp.clovaauto.app.settings.main.viewholder.ProfileSettingViewHolder
import com.linecorp.clovaauto.app.settings.main.viewholder.SettingSwitchViewHolder
import com.linecorp.clovaauto.app.settings.main.viewholder.SettingTitleViewHolder

/** The settings rows; each row's holderType picks its view holder. */
class MainSettingAdapter(
    private val context: Context,
    private val viewModel: MainSettingViewModel
) : RecyclerView.Adapter<BaseSettingViewHolder>() {

    private val items = ArrayList<SettingItem>()

    /**
     * A null list empties the adapter. Rows are copied by reference, so a row changed in place
     * shows at its next bind, while adding or removing rows needs another setItems.
     */
    fun setItems(newItems: List<SettingItem>?) {
        items.clear()
        newItems?.let { items.addAll(it) }
        // Redraws every row, since no finer change is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The type enum's ordinal, read back through values() below; both sides use the same enum, so
     * the numbers agree.
     */
    override fun getItemViewType(position: Int): Int = items[position].holderType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSettingViewHolder =
        when (SettingItemType.values()[viewType]) {
            SettingItemType.PROFILE -> ProfileSettingViewHolder.create(context, parent, viewModel)
            SettingItemType.DEFAULT -> BasicSettingViewHolder.create(context, parent, viewModel)
            // The divider holder is built from the parent alone, without context or view model.
            SettingItemType.DIVIDER -> DividerSettingViewHolder.create(parent)
            SettingItemType.SUB_TITLE -> SettingTitleViewHolder.create(context, parent, viewModel)
            SettingItemType.SWITCH -> SettingSwitchViewHolder.create(context, parent, viewModel)
        }

    override fun onBindViewHolder(holder: BaseSettingViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
