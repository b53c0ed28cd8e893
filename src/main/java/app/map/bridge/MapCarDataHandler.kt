/*
 * Emits an empty value on the shared data subject, then passes any non-null car data to the
 * listener, if one is set.
 */
package app.map.bridge

import jp.co.ralmetro.navi.MapCarData

class MapCarDataHandler(
    private val listener: MapSurfaceListener?,
) : (MapCarData?) -> Unit {
    fun forwardMapCarData(data: MapCarData?) {
        dataSubject(infoHolder).onNext(Optional(null))
        data?.let { listener?.updateCarData(it) }
    }

    override fun invoke(data: MapCarData?) {
        forwardMapCarData(data)
    }
}
