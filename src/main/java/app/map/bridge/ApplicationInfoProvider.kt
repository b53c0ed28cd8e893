/*
 * Returns the holder's application info, and throws if none has been stored yet.
 */
package app.map.bridge

import jp.co.ralmetro.navi.ApplicationInfo

object ApplicationInfoProvider : () -> ApplicationInfo {
    override fun invoke(): ApplicationInfo =
        infoHolder.applicationInfo!!
}
