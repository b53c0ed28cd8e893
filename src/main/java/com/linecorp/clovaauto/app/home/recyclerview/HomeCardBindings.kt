/*
 * Data-binding entry that passes a new card list and column count to the list's adapter, grid
 * layout manager and first item decoration, in that order. Each step is skipped when that
 * component is of another type.
 */
package com.linecorp.clovaauto.app.home.recyclerview

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData

object HomeCardBindings {

    @JvmStatic
    @BindingAdapter(value = ["app:bindHomeCard", "app:refreshColumn"], requireAll = false)
    fun bindHomeCards(recyclerView: RecyclerView, items: List<HomeBaseData>, spanCount: Int) {
        (recyclerView.adapter as? HomeCardAdapter)?.updateData(recyclerView, items)
        (recyclerView.layoutManager as? HomeCardGridLayoutManager)?.setData(items, spanCount)
        (recyclerView.getItemDecorationAt(0) as? HomeCardDecoration)?.setData(items, spanCount)
    }
}
