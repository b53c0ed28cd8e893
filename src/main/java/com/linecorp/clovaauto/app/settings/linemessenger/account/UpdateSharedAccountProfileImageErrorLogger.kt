/*
 * Logs a Timber warning when updating the shared account's profile image fails.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.account

import io.reactivex.functions.Consumer
import timber.log.Timber

object UpdateSharedAccountProfileImageErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Timber.w(t, "Failed update updateSharedAccountProfileImage")
    }
}
