/*
 * Holds a tilt angle and forwards it to a listener's tilt callback when invoked.
 */
package app.map.bridge

class CameraTiltChangedDispatch(
    private val angle: Int,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onCameraTiltAngleChanged(angle)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
