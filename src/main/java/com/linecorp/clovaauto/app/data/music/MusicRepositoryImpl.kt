package com.linecorp.clovaauto.app.data.music

import com.linecorp.clovaauto.app.data.music.model.MusicPanelResponse
import com.linecorp.clovaauto.app.data.music.model.RecentMusicItem
import com.linecorp.clovaauto.app.data.validateMap
import com.linecorp.clovaauto.common.data.common.CicRequest
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MusicRepositoryImpl @Inject constructor(
    val service: MusicService
) : MusicRepository {

    override fun getMusicPanel(): Single<List<MusicPanelResponse.Panel>> =
        service.getMusicPanel(CicRequest("GET", "/panels")).validateMap { it.panels }

    override fun getMusicPreviewStation(token: String): Single<RecentMusicItem> =
        service.getMusicPreviewStation(CicRequest("GET", "/stations/$token/preview")).validateMap { it.station }
}
