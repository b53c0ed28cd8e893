package com.linecorp.clovaauto.app.data.radiko.model

/** A radio station: its id, name, broadcast area, genre and logo. */
data class Station(val stationId: String, val name: String, val area: String?, val genre: String?, val logoUrl: String?)
