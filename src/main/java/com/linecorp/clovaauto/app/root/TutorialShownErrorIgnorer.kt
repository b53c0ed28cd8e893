/*
 * Error callback for the tutorial-shown subscription; it discards the throwable.
 */
package com.linecorp.clovaauto.app.root

import io.reactivex.functions.Consumer

internal object TutorialShownErrorIgnorer : Consumer<Throwable> {
    override fun accept(x: Throwable) {}
}
