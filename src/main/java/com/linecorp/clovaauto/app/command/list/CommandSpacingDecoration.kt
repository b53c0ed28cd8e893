/*
 * Adds vertical spacing to the flattened group list. The first row gets 3dp above and below, later
 * title rows get 45dp above and 3dp below, and command rows get 17dp above.
 */
package com.linecorp.clovaauto.app.command.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.app.data.command.model.Group
import app.ixmezo.util.dpToPx

class CommandSpacingDecoration : RecyclerView.ItemDecoration() {

    companion object {
    }

    private var groups = listOf<Group>()

    /**
     * Offsets match the adapter's rows only when this is given the same groups the adapter
     * displays. Setting it does not re-lay-out the list by itself.
     */
    fun setData(data: List<Group>) {
        groups = data
    }

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        when (val position = parent.getChildLayoutPosition(view)) {
            0 -> {
                outRect.top = dpToPx(3).toInt()
                outRect.bottom = dpToPx(3).toInt()
            }
            position -> {
                if (isTitle(position)) {
                    outRect.top = dpToPx(45).toInt()
                    outRect.bottom = dpToPx(3).toInt()
                } else {
                    outRect.top = dpToPx(17).toInt()
                }
            }
        }
    }

    /**
     * Returns true when the position is the first row of some later group. For example, with
     * command counts [2, 3], position 3 reaches 0 after the first group.
     */
    private fun isTitle(position: Int): Boolean {
        var current = position
        groups.forEach {
            current -= (it.commands.size + 1)
            if (current == 0) {
                return true
            }
        }
        return false
    }
}
