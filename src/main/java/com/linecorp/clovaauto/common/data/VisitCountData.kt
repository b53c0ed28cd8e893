package com.linecorp.clovaauto.common.data

/** A visit count as the server sends it; its user location comes in wire form. */
class VisitCountData(
    val id: Long,
    val name: String?,
    val address: String?,
    val poiId: String?,
    val latitude: Double?,
    val longitude: Double?,
    val count: Int,
    val dummy: Boolean?,
    val userLocation: UserLocationData?
) {
    fun toVisitCount(): VisitCount =
        VisitCount(id, name ?: "", address, poiId, latitude, longitude, count, dummy ?: false,
            userLocation?.toUserLocation())
}
