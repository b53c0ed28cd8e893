package com.linecorp.clovaauto.common.data

/** A turn of the guided route as sent to the assistant: its point, distance text and meters, kinds and shop images. */
data class TurnInfo(
    val id: String,
    val name: String,
    val distanceText: String,
    val distanceMeters: Float,
    val types: List<String>,
    val shopImageUris: List<String>
)
