/*
 * A coordinates callback that ignores every value it receives, including null.
 */
package app.map.bridge

import jp.co.ralmetro.navi.GeoCoordinates

object GeoCoordinatesNoOp : (GeoCoordinates?) -> Unit {
    override fun invoke(coordinates: GeoCoordinates?) {}
}
