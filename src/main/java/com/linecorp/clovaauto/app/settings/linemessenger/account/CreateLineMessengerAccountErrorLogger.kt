/*
 * Logs a Timber warning when creating the messenger account fails.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.account

import io.reactivex.functions.Consumer
import timber.log.Timber

object CreateLineMessengerAccountErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.w(t, "Failed create createLineMessengerAccount")
    }
}
