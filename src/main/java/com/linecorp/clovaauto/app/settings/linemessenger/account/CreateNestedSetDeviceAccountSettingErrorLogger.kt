/*
 * Logs a Timber warning for this creation-step failure, using the same message as
 * CreateSetDeviceAccountSettingErrorLogger.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.account

import io.reactivex.functions.Consumer
import timber.log.Timber

object CreateNestedSetDeviceAccountSettingErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.w(t, "Failed create setLineAccountSettingForDevice")
    }
}
