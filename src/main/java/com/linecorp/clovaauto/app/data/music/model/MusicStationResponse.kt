package com.linecorp.clovaauto.app.data.music.model

class MusicStationResponse(val station: RecentMusicItem)
