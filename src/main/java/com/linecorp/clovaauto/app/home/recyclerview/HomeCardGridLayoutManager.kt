/*
 * A span lookup reads the list last passed to setData. Positions from 2 up to, but not including,
 * the last index take one column when they hold a card state; every other position takes a full
 * row.
 */
package com.linecorp.clovaauto.app.home.recyclerview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.linecorp.clovaauto.app.home.card.HomeCard
import com.linecorp.clovaauto.app.home.card.SealedState

/**
 * The home grid: cards take one column each; weather, guide and footer take the whole row.
 */
class HomeCardGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    private var items: List<SealedState> = emptyList()

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = items.getOrNull(position)
                // For example, with 8 items, positions 2 to 6 may be single while 0, 1 and 7 are
                // full.
                val isCard = position in 2 until items.lastIndex && (item is HomeCard || item is com.linecorp.clovaauto.app.home.card.LoadedState)
                return if (isCard) 1 else this@HomeCardGridLayoutManager.spanCount
            }
        }
    }

    fun setData(data: List<SealedState>, spanCount: Int) {
        items = data
        // Zero, negative or unchanged counts are ignored.
        if (spanCount > 0 && spanCount != this.spanCount) setSpanCount(spanCount)
    }
}
