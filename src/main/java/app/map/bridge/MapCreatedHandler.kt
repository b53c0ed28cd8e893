/*
 * Publishes the possibly null map info on the shared subject and, if it is present, reports
 * creation to the listener with two zeros.
 */
package app.map.bridge

import jp.co.ralmetro.navi.MapInfo

class MapCreatedHandler(
    private val listener: MapSurfaceListener,
) : (MapInfo?) -> Unit {
    override fun invoke(info: MapInfo?) {
        dataSubject(infoHolder).onNext(optionalOf(info))
        info?.let {
            listener.onCreateMapFinished(0, 0, it)
        }
    }
}
