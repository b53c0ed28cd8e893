package com.linecorp.clovaauto.app.media.music

import com.linecorp.clovaauto.R

/** The stations of one genre or featured panel: cover and title, a tap plays the station. */
class MusicSubPanelListAdapter(viewModel: MusicViewModel) : MusicPanelListAdapter(viewModel) {
    override fun contentLayout(): Int = R.layout.music_sub_panel_list_item
}
