/*
 * Sets the gaps around each home card by its view type and, for card cells, by adapter position
 * modulo the column count. The count comes in through setData and starts at 2.
 */
package com.linecorp.clovaauto.app.home.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import app.ixmezo.util.dpToPx
import app.ixmezo.util.dpToPxPrecise

class HomeCardDecoration : RecyclerView.ItemDecoration() {

    private var spanCount = 2

    /**
     * Only the column count is kept; the data list is not read.
     */
    fun setData(data: List<HomeBaseData>, spanCount: Int) {
        this.spanCount = spanCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildViewHolder(view)?.adapterPosition ?: -1
        // A holder without an adapter position gets no offsets.
        if (position == -1) return
        if (position < (parent.adapter?.itemCount ?: 0)) {
            val viewType: Int = parent.adapter?.getItemViewType(position) ?: return
            when (viewType) {
                HomeViewType.GUIDE.ordinal -> outRect.bottom = dpToPx(14).toInt()
                HomeViewType.FOOTER.ordinal -> outRect.top = dpToPx(1).toInt()
                HomeViewType.WEATHER.ordinal -> return
                else -> {
                    // Horizontal gaps depend on the item's column within the grid
                    if (spanCount != 2) {
                        // Position counts the weather and guide rows too: with three columns,
                        // position 4 gives 1 and a 4.5dp left gap, 5 gives 2 and a right gap, and
                        // 6 gives 0 and gaps on both sides.
                        when (position % spanCount) {
                            1 -> outRect.left = dpToPxPrecise(4.5).toInt()
                            2 -> outRect.right = dpToPxPrecise(4.5).toInt()
                            else -> {
                                outRect.left = dpToPxPrecise(4.5).toInt()
                                outRect.right = dpToPxPrecise(4.5).toInt()
                            }
                        }
                    } else {
                        // With two columns, even positions such as 2 get a right gap and odd
                        // positions get a left gap.
                        if (position % spanCount == 0) {
                            outRect.right = dpToPxPrecise(4.5).toInt()
                        } else {
                            outRect.left = dpToPxPrecise(4.5).toInt()
                        }
                    }
                    outRect.bottom = dpToPx(9).toInt()
                }
            }
        }
    }

    companion object
}
