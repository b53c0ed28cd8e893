package com.linecorp.clovaauto.common.data

/**
 * A user location as the server sends it: [locationType] is HOME, OFFICE or FAVORITE, and a
 * favourite carries its [seqNumber]. [LocationType.parse] turns the pair into the app's location type.
 */
class UserLocationData(
    val id: Long,
    val locationType: String,
    val seqNumber: Int?,
    val name: String?,
    val poiName: String?,
    val poiId: String?,
    val address: String?,
    val latitude: Double,
    val longitude: Double,
    val createdAt: Long?,
    val updatedAt: Long?
) {
    fun toUserLocation(): UserLocation =
        UserLocation(id, LocationType.parse(locationType, seqNumber), name ?: "", poiName, poiId, address,
            latitude, longitude, createdAt ?: 0L, updatedAt ?: 0L)
}
