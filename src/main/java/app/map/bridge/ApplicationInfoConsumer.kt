/*
 * Stores each emitted application info in the shared holder, then updates its flag, which is true
 * when the value is null.
 */
package app.map.bridge

import io.reactivex.functions.Consumer
import jp.co.ralmetro.navi.ApplicationInfo

object ApplicationInfoConsumer : Consumer<Optional<ApplicationInfo?>> {
    override fun accept(info: Optional<ApplicationInfo?>) {
        infoHolder.applicationInfo = info.value
        // Signals whether no application info is available.
        flagSubject(infoHolder).update(info.value == null)
    }
}
