/*
 * Holds a request id, a result code and a display type, and reports them to the listener's display
 * mode completion callback.
 */
package app.map.bridge

import jp.co.ralmetro.navi.DisplayType

class SetDispModeFinishedDispatch(
    private val requestId: Int,
    private val resultCode: Int,
    private val type: DisplayType,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onSetDispModeFinished(requestId, resultCode, type)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
