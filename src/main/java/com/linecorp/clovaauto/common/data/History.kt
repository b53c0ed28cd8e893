package com.linecorp.clovaauto.common.data

/**
 * One entry of the search/visit history. [idInType] numbers it within its [type]; a SEARCH entry
 * has a [searchWord], a VISIT entry a position.
 */
data class History(
    val id: Long,
    val type: HistoryType,
    val idInType: Long,
    val display: String,
    val searchWord: String? = null,
    val poiId: String? = null,
    val poiName: String? = null,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val userLocation: UserLocation? = null
)
