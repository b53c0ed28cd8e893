package app.map.bridge

import e.c.e0.g_2
import jp.co.ralmetro.navi.ApplicationInfo

/**
 * Stores the wrapped value, which may be null, then updates the flag accordingly.
 */
object ApplicationInfoConsumer : g_2<Optional<ApplicationInfo>> {
    override fun accept(info: Optional<ApplicationInfo>) {
        infoHolder.applicationInfo = info.value
        // Signals whether no application info is available.
        flagSubject(infoHolder).update(info.value == null)
    }
}
