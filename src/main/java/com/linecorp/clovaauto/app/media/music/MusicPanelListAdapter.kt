/*
 * Binds a flat list of music panel items to two view types. Content items use contentLayout(),
 * which a subclass can swap, and the genre, featured and footer entries share the static layout.
 * One holder class serves every layout by looking up whichever title and cover views it holds, and
 * each tap hands the bound item to the view model.
 */
package com.linecorp.clovaauto.app.media.music

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.media.music.model.MusicPanelItem

/**
 * The music panel list: genre and featured entries (a title each), the recently played items
 * (cover and title) and a footer. A tap goes to [MusicViewModel.onItemClick].
 */
open class MusicPanelListAdapter(private val viewModel: MusicViewModel) :
    RecyclerView.Adapter<MusicPanelListAdapter.ItemHolder>() {

    private val items = mutableListOf<MusicPanelItem>()

    /**
     * A null list empties the adapter; each call replaces the whole list and redraws every row.
     */
    fun setItems(newItems: List<MusicPanelItem>?) {
        items.clear()
        newItems?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is MusicPanelItem.MusicPanelContentItem) TYPE_CONTENT else TYPE_STATIC

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val layout = if (viewType == TYPE_CONTENT) contentLayout() else R.layout.music_panel_static_item
        return ItemHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    protected open fun contentLayout(): Int = R.layout.music_panel_list_item

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // The footer falls to the else branch and gets an empty title.
        holder.title?.text = when (item) {
            is MusicPanelItem.MusicPanelContentItem -> item.title
            is MusicPanelItem.MusicPanelGenreListItem -> context.getString(R.string.music_panel_genre)
            is MusicPanelItem.MusicPanelFeaturedListItem -> context.getString(R.string.music_panel_featured)
            else -> ""
        }
        // A content item with an empty coverUrl, and every other item, clears the image, so a
        // recycled holder shows no earlier cover.
        if (item is MusicPanelItem.MusicPanelContentItem && item.coverUrl.isNotEmpty()) {
            holder.cover?.let { Glide.with(it).load(item.coverUrl).into(it) }
        } else {
            holder.cover?.let { Glide.with(it).clear(it) }
        }
        holder.itemView.setOnClickListener { viewModel.onItemClick(item) }
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The ids are tried in order across the three layouts and the first match wins; cover
         * stays null in a layout with neither cover id, and binding then skips it.
         */
        val title: TextView? = view.findViewById(R.id.music_panel_list_item_name)
            ?: view.findViewById(R.id.music_sub_panel_list_item_name)
            ?: view.findViewById(R.id.music_panel_static_item_title)
        val cover: ImageView? = view.findViewById(R.id.music_panel_list_item_cover)
            ?: view.findViewById(R.id.music_sub_panel_list_item_cover)
    }

    companion object {
        private const val TYPE_STATIC = 0
        private const val TYPE_CONTENT = 1
    }
}
