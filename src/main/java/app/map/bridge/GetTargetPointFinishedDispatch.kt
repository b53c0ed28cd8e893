/*
 * Holds a request id, a result code and coordinates, and passes all three to the listener's target
 * point completion callback when invoked.
 */
package app.map.bridge

import jp.co.ralmetro.navi.GeoCoordinates

class GetTargetPointFinishedDispatch(
    private val requestId: Int,
    private val resultCode: Int,
    private val coordinates: GeoCoordinates,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onGetTargetPointFinished(requestId, resultCode, coordinates)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
