package app.map.bridge

/**
 * Holds the points list by reference; later changes reach each listener.
 */
class SavePointsFinishedDispatch<T>(
    private val requestId: Int,
    private val resultCode: Int,
    private val points: ArrayList<T>,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onSavePointsFinished(requestId, resultCode, points)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
