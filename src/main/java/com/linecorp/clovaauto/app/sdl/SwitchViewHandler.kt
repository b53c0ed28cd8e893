/*
 * Asks the display to toggle its switch view on every call, whatever the argument.
 */
package com.linecorp.clovaauto.app.sdl

internal class SwitchViewHandler(private val owner: NaviSdlDisplayMapSetup) : (Boolean) -> Unit {
    override fun invoke(shouldHide: Boolean) {
        owner.display.switchViewShowOrHide()
    }
}
