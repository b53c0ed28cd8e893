/*
 * Holds a map scale and the cause of its change, and forwards both to the listener it is invoked
 * with.
 */
package app.map.bridge

import jp.co.ralmetro.navi.ScaleChangedCause

class MapViewScaleChangedDispatch(
    private val scale: Short,
    private val cause: ScaleChangedCause,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onMapViewScaleChanged(scale, cause)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
