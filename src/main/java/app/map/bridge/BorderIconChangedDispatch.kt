/*
 * Holds a border icon's visibility and name, and passes them to each listener it is invoked with.
 */
package app.map.bridge

class BorderIconChangedDispatch(
    private val visible: Boolean,
    private val iconName: String,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onBorderIconChanged(visible, iconName)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
