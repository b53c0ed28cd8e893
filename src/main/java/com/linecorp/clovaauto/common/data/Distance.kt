/*
 * Holds a distance as a value and unit, either given directly or measured between two coordinates;
 * toFormattedString and toMeters both multiply KM values by 1000 first and then work in meters.
 */
package com.linecorp.clovaauto.common.data

import android.location.Location

class Distance {

    val value: Float
    val unit: Unit

    enum class Unit {
        METER, KM
    }

    constructor(value: Float, unit: Unit) {
        this.value = value
        this.unit = unit
    }

    constructor(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double
    ) {
        val startLocation = Location("").apply {
            latitude = startLatitude
            longitude = startLongitude
        }

        val endLocation = Location("").apply {
            latitude = endLatitude
            longitude = endLongitude
        }

        // Location.distanceTo returns meters, so the unit is always METER here.
        value = startLocation.distanceTo(endLocation)
        unit = Unit.METER
    }

    @JvmOverloads
    fun toFormattedString(scale: Int? = null, separator: String = ""): String {
        var distance = value

        if (unit == Unit.KM) {
            distance *= 1000
        }

        // An explicit scale sets the decimals for both the meter and kilometer output; without
        // one, meters get no decimals and kilometers get one.
        val format = when {
            scale != null -> "%." + scale + "f"
            distance < 1000 -> "%.0f"
            else -> "%.1f"
        }

        return if (distance < 1000) {
            // Example: 1.5 KM becomes 1500, takes the km branch and prints "1.5km", or "1.5 km"
            // when separator is " ".
            String.format("$format%sm", distance, separator)
        } else {
            String.format("$format%skm", distance / 1000, separator)
        }
    }

    fun toMeters(): Float {
        var distance = value
        if (unit == Unit.KM) {
            distance *= 1000
        }
        return distance
    }
}
