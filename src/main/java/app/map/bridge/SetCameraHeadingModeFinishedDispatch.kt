/*
 * Holds a request id, a result code and a camera heading mode type, and reports all three to the
 * listener it is invoked with.
 */
package app.map.bridge

import jp.co.ralmetro.navi.CameraHeadingModeType

class SetCameraHeadingModeFinishedDispatch(
    private val requestId: Int,
    private val resultCode: Int,
    private val type: CameraHeadingModeType,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onSetCameraHeadingModeFinished(requestId, resultCode, type)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
