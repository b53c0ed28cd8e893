/*
 * Holds a day/night mode; invoking it with a listener reports that mode to the listener.
 */
package app.map.bridge

import jp.co.ralmetro.navi.DayNightMode

class DayNightModeChangedDispatch(
    private val mode: DayNightMode,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onDayNightModeChanged(mode)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
