package com.linecorp.clovaauto.app.media.music

import com.linecorp.clovaauto.R

/** The genre panel's stations (music_genre_panel_dest). */
class MusicGenreListFragment : MusicSubListFragment("genre", R.string.music_panel_genre)
