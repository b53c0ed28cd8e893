package com.linecorp.clovaauto.common.data

/** A place the user keeps: home, office or a numbered favourite ([locationType]). */
data class UserLocation(
    val id: Long,
    val locationType: LocationType,
    val name: String,
    val poiName: String?,
    val poiId: String?,
    val address: String?,
    val latitude: Double,
    val longitude: Double,
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L
) {
    /** What is sent to create or change a user location. */
    data class RequestParam(
        val name: String?,
        val latitude: Double,
        val longitude: Double,
        val address: String?,
        val poiId: String?
    )
}
