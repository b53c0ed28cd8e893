/*
 * Saves the chosen display type's name to shared preferences, then sets compass visibility for
 * that type on the UI handler.
 */
package com.linecorp.clovaauto.app.sdl

import jp.co.ralmetro.navi.DisplayType

internal class DisplayTypeSaver(private val owner: NaviSdlDisplayMapSetup) : (DisplayType) -> Unit {
    override fun invoke(displayType: DisplayType) {
        owner.sharedPreference.edit().apply {
            putString("SDL_DISPLAY_MAIN_MAP_VIEW_DISP_TYPE", displayType.name)
            // Commits in the background without blocking the caller.
            apply()
        }
        owner.display.uiHandler.post { owner.display.setCompassVisible(displayType) }
    }
}
