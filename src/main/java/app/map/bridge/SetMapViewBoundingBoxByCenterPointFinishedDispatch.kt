/*
 * Holds a request id and a result code, and reports completion of the center-point bounding box
 * change to the listener.
 */
package app.map.bridge

class SetMapViewBoundingBoxByCenterPointFinishedDispatch(
    private val requestId: Int,
    private val resultCode: Int,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onSetMapViewBoundingBoxByCenterPointFinished(requestId, resultCode)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
