/*
 * Logs a Timber warning when saving the account setting fails.
 */
package com.linecorp.clovaauto.app.settings.linemessenger

import io.reactivex.functions.Consumer
import timber.log.Timber

object SetLineAccountSettingErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Timber.w(t, "Failed setLineAccountSetting")
    }
}
