/*
 * Applies each day/night mode it receives to the display as its map theme.
 */
package com.linecorp.clovaauto.app.sdl

import jp.co.ralmetro.navi.DayNightMode

internal class DayNightModeHandler(private val owner: NaviSdlDisplayMapSetup) : (DayNightMode) -> Unit {
    override fun invoke(dayNightMode: DayNightMode) {
        owner.display.setMapTheme(dayNightMode)
    }
}
