/*
 * Holds a floor availability flag and a floor list, and passes both to the listener's station
 * floor availability callback.
 */
package app.map.bridge

import jp.co.ralmetro.navi.StationFloor

class StationFloorAvailabilityChangedDispatch(
    private val available: Boolean,
    private val floors: ArrayList<StationFloor>,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onStationFloorAvailabilityChanged(available, floors)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
