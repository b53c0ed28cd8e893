/*
 * Holds a request id, a result code and map info, and reports the show-map outcome to the listener
 * it is invoked with.
 */
package app.map.bridge

import jp.co.ralmetro.navi.MapInfo

class ShowMapFinishedDispatch(
    private val requestId: Int,
    private val resultCode: Int,
    private val info: MapInfo,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onShowMapFinished(requestId, resultCode, info)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
