/*
 * Holds a request id, a success flag and a home point, and reports them to any listener it is
 * invoked with.
 */
package app.map.bridge

import jp.co.ralmetro.navi.MemoryPoint

class GetHomeInfoFinishedDispatch(
    private val requestId: Int,
    private val success: Boolean,
    private val point: MemoryPoint,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onGetHomeInfoFinished(requestId, success, point)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
