/*
 * Logs command-list load failures through Timber as a shared doOnError callback.
 */
package com.linecorp.clovaauto.app.command

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLogger: Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error, "Failed to getCommandList")
    }
}
