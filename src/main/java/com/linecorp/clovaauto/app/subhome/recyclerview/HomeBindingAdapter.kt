/*
 * Data-binding entry point that pushes one item list into both the RecyclerView's adapter and its
 * first item decoration, so both index the same list.
 */
package com.linecorp.clovaauto.app.subhome.recyclerview

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData

object HomeBindingAdapter {
    @BindingAdapter("app:bindHomeSub")
    @JvmStatic
    fun bindItems(recyclerView: RecyclerView, items: List<HomeBaseData>) {
        (recyclerView.adapter as? HomeEditAdapter)?.setItems(items)
        val decoration = (recyclerView.getItemDecorationAt(0) as? HomeEditDecoration)
        decoration?.setData(items)
    }
}
