package com.linecorp.clovaauto.app.data.music.model

/** A recently played item: its title, artist, cover and the token the player plays it by. */
data class RecentMusicItem(val title: String, val artist: String?, val imageUrl: String?, val token: String?)
