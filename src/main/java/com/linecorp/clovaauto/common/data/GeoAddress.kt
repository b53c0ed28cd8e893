package com.linecorp.clovaauto.common.data

/** One address the reverse geocoder gives for a position. */
data class GeoAddress(
    val address: String,
    val latitude: Double,
    val longitude: Double
)
