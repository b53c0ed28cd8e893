package app.map.bridge

/**
 * Holds five result values; the list is shared, not copied, with each listener.
 */
class ResultPointsListDispatch<T>(
    private val requestId: Int,
    private val resultCode: Int,
    private val count: Int,
    private val flag: Boolean,
    private val points: ArrayList<T>,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onResultPointsList(requestId, resultCode, count, flag, points)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
