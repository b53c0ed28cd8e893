/*
 * Error callback for the snack bar height subscription; it discards the throwable.
 */
package com.linecorp.clovaauto.app.root

import io.reactivex.functions.Consumer

internal object SnackBarHeightErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {}
}
