/*
 * Saves the map scale to shared preferences, widened to Int because they have no short type.
 */
package com.linecorp.clovaauto.app.sdl

internal class ScaleSaver(private val owner: NaviSdlDisplayMapSetup) : (Short) -> Unit {
    override fun invoke(scale: Short) {
        owner.sharedPreference.edit().apply {
            putInt("SDL_DISPLAY_MAIN_MAP_VIEW_SCALE", scale.toInt())
            apply()
        }
    }
}
