/*
 * Unwraps each optional map info and passes its value to the given callback; an empty value
 * throws.
 */
package jp.co.ralmetro.hmi

import app.map.bridge.Optional
import io.reactivex.functions.Consumer
import jp.co.ralmetro.navi.MapInfo

internal class MapInfoSubscriber(private val subscriber: (MapInfo) -> Unit) : Consumer<Optional<MapInfo>> {
    override fun accept(t: Optional<MapInfo>) {
        subscriber(t.value!!)
    }
}
