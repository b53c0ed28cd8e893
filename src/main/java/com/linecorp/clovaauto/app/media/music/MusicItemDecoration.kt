/*
 * Adds top spacing above music list rows: the first row gets firstTopOffset, other rows get
 * itemTopOffset, and the last row may get none; bottom spacing is always zero.
 */
package com.linecorp.clovaauto.app.media.music

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MusicItemDecoration(
    private val firstTopOffset: Int,
    private val itemTopOffset: Int,
    private val lastItemNoOffset: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Despite its name, this holds the last index: 5 items give 4.
        val itemCount = (parent.adapter?.itemCount ?: 0) - 1

        when (itemPosition) {
            // Position 0 is checked first, so a one-item list gets firstTopOffset even when
            // lastItemNoOffset is set.
            0 -> {
                outRect.top = firstTopOffset
                outRect.bottom = 0
            }
            itemCount -> {
                if (lastItemNoOffset) {
                    outRect.top = 0
                    outRect.bottom = 0
                } else {
                    outRect.top = itemTopOffset
                    outRect.bottom = 0
                }
            }
            else -> {
                outRect.top = itemTopOffset
                outRect.bottom = 0
            }
        }
    }

}
