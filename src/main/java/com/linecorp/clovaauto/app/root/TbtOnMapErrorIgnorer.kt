/*
 * Error callback for the hide-on-map subscription; it discards the throwable.
 */
package com.linecorp.clovaauto.app.root

import io.reactivex.functions.Consumer

internal object TbtOnMapErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
