/*
 * Turns a Distance into display text and a unit resource. Below 1000 meters it shows whole meters,
 * otherwise kilometers to one decimal, and negative values print "-".
 */
package app.ixmezo.util

import app.ixmezo.StringResources
import com.linecorp.clovaauto.common.data.Distance

fun Distance.toDistanceString(integer: Int? = null): String {
    if (value < 0) {
        return "-"
    }
    val valueMeters = if (unit == Distance.Unit.KM) value * 1000 else value

    val format = when {
        integer != null -> { "%.${integer}f" }
        valueMeters < 1000 -> { "%.0f" }
        else -> "%.1f"
    }

    // A given integer sets the decimals in either range. For example 2.5 KM becomes 2500 m, and
    // 2500/1000 with "%.1f" gives "2.5".
    return if (valueMeters < 1000f) {
        String.format(format, valueMeters)
    } else {
        String.format(format, valueMeters / 1000f)
    }
}

fun Distance.toUnitStringResId(): Int? {
    val valueMeters = if (unit == Distance.Unit.KM) value * 1000 else value
    return if (valueMeters < 1000) {
        StringResources.common_meters
    } else {
        StringResources.common_kilometers
    }
}
