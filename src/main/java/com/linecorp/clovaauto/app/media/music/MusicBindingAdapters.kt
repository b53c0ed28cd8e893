/*
 * Data binding adapters that pass music panel lists from layout attributes into the adapters
 * already set on RecyclerViews.
 */
package com.linecorp.clovaauto.app.media.music

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.app.media.music.model.MusicPanelItem

object MusicBindingAdapters {

    /**
     * The cast requires a MusicPanelListAdapter to be set on the list before binding runs; a null
     * list is handed to setItems unchanged.
     */
    @JvmStatic
    @BindingAdapter("app:music_panel_bind")
    fun bindMusicPanelList(list: RecyclerView, panelItems: List<MusicPanelItem>?) {
        (list.adapter as MusicPanelListAdapter).setItems(panelItems)
    }

    @JvmStatic
    @BindingAdapter("app:music_sub_panel_bind")
    fun bindMusicSubPanelList(list: RecyclerView, panelItems: List<MusicPanelItem>?) {
        (list.adapter as MusicSubPanelListAdapter).setItems(panelItems)
    }

}
