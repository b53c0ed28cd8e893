package com.linecorp.clovaauto.app.media.music

import com.linecorp.clovaauto.R

/** The featured panel's stations (music_featured_panel_dest). */
class MusicFeaturedListFragment : MusicSubListFragment("featured", R.string.music_panel_featured)
