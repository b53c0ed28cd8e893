/*
 * Error callback for the running-state subscription; it discards the throwable.
 */
package com.linecorp.clovaauto.app.root

import io.reactivex.functions.Consumer

internal object TbtRunningErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
