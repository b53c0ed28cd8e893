/*
 * Holds a request id, a result code, a count, a flag and a point list, and passes all five
 * unchanged to the listener's onResultPointsList when invoked.
 */
package app.map.bridge

import jp.co.ralmetro.navi.MemoryPoint

class ResultPointsListDispatch(
    private val requestId: Int,
    private val resultCode: Int,
    private val count: Int,
    private val flag: Boolean,
    private val points: ArrayList<MemoryPoint>,
) : (MapSurfaceListener) -> Unit {
    fun dispatch(it: MapSurfaceListener) {
        it.onResultPointsList(requestId, resultCode, count, flag, points)
    }

    override fun invoke(it: MapSurfaceListener) {
        dispatch(it)
    }
}
