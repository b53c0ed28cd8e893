package jp.co.ralmetro.hmi.common

import java.io.Serializable

/** A point to show the details of: where it is and its name. */
data class PoiLocation(val latitude: Double, val longitude: Double, val name: String?) : Serializable
