/*
 * Helpers for the map bridge: a factory for Optional and an extension that rebuilds a MapCarData
 * with its marker lists emptied.
 */
package app.map.bridge

import java.util.ArrayList
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.IconPosition
import jp.co.ralmetro.navi.MapCarData

fun <T> optionalOf(value: T): Optional<T> {
    return Optional(value)
}

// Copy of this map data with its three marker lists replaced by empty ones.
fun MapCarData.removedMarker(): MapCarData {
    // The arguments are positional, so the empty lists end up in the marker slots only as long as
    // this order matches the constructor.
    return MapCarData(
        coordinates,
        scaleId,
        followCarMode,
        displayType,
        tiltAngle,
        cameraHeadingModeType,
        visibilityDrivingAdvices,
        visibilityTrafficIncidents,
        visibilityMemoryPoint,
        ArrayList<GeoCoordinates>(),
        ArrayList<String>(),
        ArrayList<IconPosition>(),
        routeList,
        routeSelectFlag,
        boundingBox,
        mapAreaProp,
        centerOffsetPixel,
        centerOffsetPercentage,
        width,
        height
    )
}
