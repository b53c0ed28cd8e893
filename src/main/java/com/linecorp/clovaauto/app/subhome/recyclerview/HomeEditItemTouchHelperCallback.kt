/*
 * Lets the user reorder card rows on the home edit list by vertical drag, with swiping turned off.
 * Only HomeEditCardViewHolder rows get movement flags and can swap places. Each swap vibrates
 * briefly and reports the from and to adapter positions to the listener, which performs the move.
 * While a row is held, its drag view shows and the card fades. clearView undoes this and then
 * calls onDragFinished.
 */
package com.linecorp.clovaauto.app.subhome.recyclerview

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditCardViewHolder
import com.linecorp.clovaauto.app.util.VibrationHelper

class HomeEditItemTouchHelperCallback(
    moveListener: ItemMoveListener
): ItemTouchHelper.Callback() {
    interface ItemMoveListener {
        fun onItemMoved(fromPosition: Int, toPosition: Int)
        fun onDragFinished()
    }

    private val itemMoveListener = moveListener

    /**
     * Adapter position of the row that is hidden while dragged far enough upward; it stays 0 until
     * setBoundaryIndex is called.
     */
    private var boundaryIndex = 0

    fun setBoundaryIndex(index: Int) {
        boundaryIndex = index
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false for any other pair leaves both rows where they are and skips the
        // vibration.
        if (target is HomeEditCardViewHolder && viewHolder is HomeEditCardViewHolder) {
            VibrationHelper.vibrate(10)
            itemMoveListener.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }
        return false
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The item at the boundary index is not drawn while dragged more than 40px upwards
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG || viewHolder.adapterPosition != boundaryIndex
            || !(dY < -40)
        ) {
            // Example: dragging the boundary row with dY of -50 skips drawing, so it vanishes. At
            // dY of -30, or for any other row, it draws normally.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (viewHolder is HomeEditCardViewHolder) {
            viewHolder.binding?.dragView?.visibility = View.VISIBLE
            viewHolder.binding?.card?.alpha = 0.8f

        }
    }

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {

    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is HomeEditCardViewHolder) {
            viewHolder.binding?.dragView?.visibility = View.GONE
            viewHolder.binding?.card?.alpha = 1.0f
        }
        // Runs for every cleared holder, card or not, after the visual reset.
        itemMoveListener.onDragFinished()
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder is HomeEditCardViewHolder) {
            ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                0
            )
        } else 0
    }
}
