/*
 * Adds topSpacing pixels of space above each RecyclerView item except the one at adapter position
 * 0, and never adds space below.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.others

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TopSpacingItemDecoration(private val topSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view with no adapter position gets -1, not 0, so it takes the else branch. With
        // topSpacing 16, items 1 and 2 each get 16 above, and item 0 gets none.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 0
            outRect.bottom = 0
        } else {
            outRect.top = topSpacing
            outRect.bottom = 0
        }
    }
}
