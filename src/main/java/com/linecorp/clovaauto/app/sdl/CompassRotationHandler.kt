/*
 * Passes each compass rotation in degrees straight to the display.
 */
package com.linecorp.clovaauto.app.sdl

internal class CompassRotationHandler(private val owner: NaviSdlDisplayMapSetup) : (Int) -> Unit {
    override fun invoke(degrees: Int) {
        owner.display.rotateCompass(degrees)
    }
}
