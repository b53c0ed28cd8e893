package com.linecorp.clovaauto.common.data

/** One address the reverse geocoder gives for a position, in full and short form. */
data class GeoAddress(
    val address: String,
    val shortAddress: String?,
    val name: String?,
    val latitude: Double,
    val longitude: Double
)
