/*
 * Converts a clovaauto point of interest into the navi PointOfInterest type, giving it a distance
 * measured from the PositionController's current position.
 */
package jp.co.ralmetro.hmi.util

import com.linecorp.clovaauto.common.data.Distance

import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.PoiType
import jp.co.ralmetro.navi.PositionController
import jp.co.ralmetro.navi.Unit

fun com.linecorp.clovaauto.common.data.PointOfInterest.convertToOldPoi(): jp.co.ralmetro.navi.PointOfInterest {
    val currentPoint = PositionController.getInstance().currentPosition
    // The straight distance runs from the current position to this point, and its value is passed
    // on as meters.
    val distance =
        Distance(currentPoint.latitude, currentPoint.longitude, this.latitude, this.longitude)
    // A null phone number or image URL becomes an empty string; the type, flags, byte array and
    // the final -1 are fixed for every converted point.
    return jp.co.ralmetro.navi.PointOfInterest(
        PoiType.UNKNOWN,
        GeoCoordinates(
                this.latitude,
                this.longitude,
                true
            ),
        this.name,
            this.address,
        jp.co.ralmetro.navi.Distance(
            distance.value,
            Unit.METER
        ),
        this.phoneNumber ?: "",
        this.imageUrl ?: "",
        false,
        ByteArray(0),
        -1
    )
}
