package com.linecorp.clovaauto.common.data

/** A place found by the places search. */
data class PointOfInterest @JvmOverloads constructor(
    val poiId: String?,
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val phoneNumber: String? = null,
    val imageUrl: String? = null,
    val detailInfoTexts: List<String>? = null,
    val userLocation: UserLocation? = null,
    val chainStoreName: String? = null,
    val token: String? = null,
    val categories: List<String>? = null,
    val parkingStatuses: List<String>? = null
)
