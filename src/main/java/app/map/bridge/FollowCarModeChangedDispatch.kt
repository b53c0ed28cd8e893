/*
 * Holds a follow-car flag; invoking it with a listener reports whether that mode is enabled.
 */
package app.map.bridge

class FollowCarModeChangedDispatch(
    private val enabled: Boolean,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onFollowCarModeChanged(enabled)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
