/*
 * Shows the tutorial list. Items held in the adapter fill every row except the last, which is a
 * bottom row bound to the view model. Position 0 binds items[0] as the header, and later positions
 * bind example rows.
 */
package com.linecorp.clovaauto.app.tutorial.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.app.tutorial.TutorialViewModel
import com.linecorp.clovaauto.app.tutorial.model.Tutorial

/**
 * The tutorial list: the first item is the header (title and description), the others are
 * example commands, and a bottom row (more commands) closes the list.
 */
class TutorialAdapter(private val viewModel: TutorialViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter; updateItems replaces its contents, so later changes to the caller's
     * list do not reach it.
     */
    private val items = mutableListOf<Tutorial>()

    fun updateItems(newItems: List<Tutorial>?) {
        items.clear()
        newItems?.let { items.addAll(it) }
        // Every row is redrawn because the row count and the bottom row's position both depend on
        // the list size.
        notifyDataSetChanged()
    }

    /**
     * One extra row for the bottom; with 3 items there are 4 rows. An empty or null list shows
     * nothing, not even the bottom row.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else items.size + 1

    /**
     * With 3 items, position 0 is the header, 1 and 2 are examples and 3 is the bottom. With one
     * item, position 0 is the header and position 1 is the bottom.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> TYPE_HEADER
        items.size -> TYPE_BOTTOM
        else -> TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_HEADER -> TutorialHeaderViewHolder(parent)
        TYPE_BOTTOM -> TutorialBottomViewHolder(parent, viewModel)
        else -> TutorialItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The bottom holder is not bound here, since position items.size has no item to read.
        when (holder) {
            is TutorialHeaderViewHolder -> holder.bind(items[position])
            is TutorialItemViewHolder -> holder.bind(items[position])
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_BOTTOM = 2
    }
}
