/*
 * Holds a heading type and an angle; invoking it with a listener forwards both to
 * onCameraHeadingChanged.
 */
package app.map.bridge

import jp.co.ralmetro.navi.HeadingType

class CameraHeadingChangedDispatch(
    private val heading: HeadingType,
    private val angle: Int,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onCameraHeadingChanged(heading, angle)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
