package com.linecorp.clovaauto.app.data.music.model

/** A music station to play: the token the player plays it by, its title, genre and cover. */
data class RecentMusicItem(val token: String, val title: String, val genre: String?, val coverUrl: String?)
