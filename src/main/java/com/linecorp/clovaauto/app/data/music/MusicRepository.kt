package com.linecorp.clovaauto.app.data.music

import com.linecorp.clovaauto.app.data.music.model.MusicPanelResponse
import com.linecorp.clovaauto.app.data.music.model.RecentMusicItem
import io.reactivex.Single

interface MusicRepository {
    /** The music panels to browse, each with the stations it offers. */
    fun getMusicPanel(): Single<List<MusicPanelResponse.Panel>>

    /** The station behind [token], to show before it plays. */
    fun getMusicPreviewStation(token: String): Single<RecentMusicItem>
}
