/*
 * Logs a Timber warning when the combined update and shared profile image change fails.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.account

import io.reactivex.functions.Consumer
import timber.log.Timber

object UpdateSharedAccountImageErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Timber.w(t, "Failed update && image updateSharedAccountProfileImage")
    }
}
