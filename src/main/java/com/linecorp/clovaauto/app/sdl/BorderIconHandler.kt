/*
 * Hands the optional border icon name it receives to the owner display's border icon.
 */
package com.linecorp.clovaauto.app.sdl

import app.map.bridge.Optional

internal class BorderIconHandler(private val owner: NaviSdlDisplayMapSetup) : (Optional<String>) -> Unit {
    override fun invoke(name: Optional<String>) {
        owner.display.showBorderIcon(name.value)
    }
}
