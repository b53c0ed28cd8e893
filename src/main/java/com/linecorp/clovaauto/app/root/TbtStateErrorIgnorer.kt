/*
 * Error callback for the TBTView state subscription; it discards the throwable.
 */
package com.linecorp.clovaauto.app.root

import io.reactivex.functions.Consumer

internal object TbtStateErrorIgnorer : Consumer<Throwable> {
    override fun accept(x: Throwable) {}
}
