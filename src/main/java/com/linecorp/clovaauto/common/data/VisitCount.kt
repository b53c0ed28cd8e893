package com.linecorp.clovaauto.common.data

/**
 * A visited place with how often it was visited. A [dummy] entry stands for a my-spot slot that
 * was never visited; [userLocation] is set when the place is also a user location.
 */
data class VisitCount(
    val id: Long,
    val name: String,
    val address: String?,
    val poiId: String?,
    val latitude: Double?,
    val longitude: Double?,
    val count: Int,
    val dummy: Boolean = false,
    var userLocation: UserLocation? = null
)
