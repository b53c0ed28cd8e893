/*
 * Holds a request id and a result code, and reports point removal completion to the listener it is
 * invoked with.
 */
package app.map.bridge

class RemovePointsFinishedDispatch(
    private val requestId: Int,
    private val resultCode: Int,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onRemovePointsFinished(requestId, resultCode)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
