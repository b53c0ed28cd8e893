package app.map.bridge

/**
 * Holds the availability flag and floor list, shared with each listener.
 */
class StationFloorAvailabilityChangedDispatch<T>(
    private val available: Boolean,
    private val floors: ArrayList<T>,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onStationFloorAvailabilityChanged(available, floors)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
