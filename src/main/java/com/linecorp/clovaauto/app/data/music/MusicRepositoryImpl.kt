/*
 * Fetches music panels and recent plays through the gateway. Each call wraps a GET of a fixed path
 * in a CicRequest and sends it with MusicService. The reply then goes to validateMap with a
 * selector for the one field kept: panels or recentItems.
 */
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
        service.getMusicPanel(CicRequest("GET", MUSIC_PANEL_PATH)).validateMap { it.panels }

    /**
     * From the station preview reply, only the recent items list is kept.
     */
    override fun getRecentMusic(): Single<List<RecentMusicItem>> =
        service.getMusicPreviewStation(CicRequest("GET", MUSIC_STATION_PATH)).validateMap { it.recentItems }

    companion object {
        const val MUSIC_PANEL_PATH = "/v1/panels"
        const val MUSIC_STATION_PATH = "/v1/preview/station"
    }
}
