/*
 * Holds a request id, a result code and an edited point list, and hands that same list instance to
 * the listener when invoked.
 */
package app.map.bridge

import jp.co.ralmetro.navi.MemoryPoint

class EditPointsFinishedDispatch(
    private val requestId: Int,
    private val resultCode: Int,
    private val points: ArrayList<MemoryPoint>,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onEditPointsFinished(requestId, resultCode, points)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
