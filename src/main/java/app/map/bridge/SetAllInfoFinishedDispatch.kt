/*
 * Holds a request id and a result code, and forwards them to the listener's onSetALLInfoFinished
 * callback.
 */
package app.map.bridge

class SetAllInfoFinishedDispatch(
    private val requestId: Int,
    private val resultCode: Int,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onSetALLInfoFinished(requestId, resultCode)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
