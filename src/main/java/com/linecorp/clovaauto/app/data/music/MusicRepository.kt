package com.linecorp.clovaauto.app.data.music

import com.linecorp.clovaauto.app.data.music.model.MusicPanelResponse
import com.linecorp.clovaauto.app.data.music.model.RecentMusicItem
import io.reactivex.Single

interface MusicRepository {
    /** The music panels to browse, each with its sub-panels (genres, featured lists). */
    fun getMusicPanel(): Single<List<MusicPanelResponse.Panel>>

    /** What the user played lately, newest first. */
    fun getRecentMusic(): Single<List<RecentMusicItem>>
}
