package com.linecorp.clovaauto.common.data

import java.util.Date

/** A route point as the route screens show it; [timeAtPlace] (arrival) and [distance] only for the goal. */
data class PlaceDetail(
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val timeAtPlace: Date?,
    val distance: String?,
    val poiId: String?,
    val address: String,
    val userLocation: UserLocation?,
    val chainStoreName: String?
)
