/*
 * Passes an optional map info through only when its value is non-null.
 */
package jp.co.ralmetro.hmi

import app.map.bridge.Optional
import io.reactivex.functions.Predicate
import jp.co.ralmetro.navi.MapInfo

internal object MapInfoPresencePredicate : Predicate<Optional<MapInfo>> {
    override fun test(t: Optional<MapInfo>) = t.value != null
}
