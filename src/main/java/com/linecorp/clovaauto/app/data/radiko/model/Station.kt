package com.linecorp.clovaauto.app.data.radiko.model

/** A radio station: id, name, logo, and what it is playing now. */
data class Station(val stationId: String, val name: String, val logoUrl: String?, val programTitle: String?)
