/*
 * Vertical spacing for a RecyclerView: the first item gets edgeSpacing above, the last gets
 * itemSpacing above and edgeSpacing below, and other items get itemSpacing above only. Left and
 * right offsets are left unset.
 */
package com.linecorp.clovaauto.app.media.radiko

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RadikoSpacingDecoration(private val edgeSpacing: Int, private val itemSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val lastIndex = (parent.adapter?.itemCount ?: 0) - 1

        // With a single item, position 0 matches first, so that branch also applies the bottom
        // edge spacing.
        when (itemPosition) {
            0 -> {
                outRect.top = edgeSpacing
                outRect.bottom = if (lastIndex == 0) edgeSpacing else 0
            }
            // With five items lastIndex is 4: position 0 gets edgeSpacing on top, 1 to 3 get
            // itemSpacing, and 4 also gets edgeSpacing below.
            lastIndex -> {
                outRect.top = itemSpacing
                outRect.bottom = edgeSpacing
            }
            else -> {
                outRect.top = itemSpacing
                outRect.bottom = 0
            }
        }
    }
}
