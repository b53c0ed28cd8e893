/*
 * Stores the follow-car flag on the display before asking it to redraw its border icon.
 */
package com.linecorp.clovaauto.app.sdl

internal class FollowCarModeHandler(private val owner: NaviSdlDisplayMapSetup) : (Boolean) -> Unit {
    override fun invoke(isFollowCarMode: Boolean) {
        owner.display.isFollowCarMode.set(isFollowCarMode)
        owner.display.showBorderIconByFollowCarMode()
    }
}
