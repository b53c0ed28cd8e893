/*
 * Data binding adapters that push a CommandResult list into the list or pager adapter the view
 * already holds. If the adapter is missing or of another type, the cast yields null and nothing
 * happens, so the adapter must be attached before binding runs.
 */
package com.linecorp.clovaauto.app.command.list

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.linecorp.clovaauto.app.command.groups.CommandGroupPagerAdapter
import com.linecorp.clovaauto.app.data.command.model.CommandResult

/**
 * [BindingAdapter] functions that hand command results to the RecyclerView and ViewPager adapters.
 */
object CommandBindingAdapters {

    /**
     * Layouts reach this through app:bindCommandList, and items replace the adapter's whole list.
     */
    @JvmStatic
    @BindingAdapter("app:bindCommandList")
    fun bindCommandList(recyclerView: RecyclerView, items: List<CommandResult>) {
        (recyclerView.adapter as? CommandListAdapter)?.setItems(items)
    }

    @JvmStatic
    @BindingAdapter("app:bindCommandPager")
    fun bindCommandPager(viewPager: ViewPager, items: List<CommandResult>) {
        (viewPager.adapter as? CommandGroupPagerAdapter)?.setCommandResults(items)
    }
}
