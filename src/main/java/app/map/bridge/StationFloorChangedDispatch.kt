/*
 * Holds the selected station floor and reports it to any listener this object is invoked with.
 */
package app.map.bridge

import jp.co.ralmetro.navi.StationFloor

class StationFloorChangedDispatch(
    private val floor: StationFloor,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onSelectedStationFloorChanged(floor)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
