package com.linecorp.clovaauto.common.data

/** A place read out of a shared URL: its name and position, when the page named one. */
data class Extraction(
    val url: String,
    val poiName: String?,
    val latitude: Double?,
    val longitude: Double?
)
