package com.linecorp.clovaauto.app.sdl

/** The head-unit screen's settings as kept in its SharedPreferences. */
object SdlUAKey {
    const val KeyAlarmVolume = "SDL_ALARM_VOLUME"
    const val KeyGuidanceVolume = "SDL_GUIDANCE_VOLUME"
    const val KeyDisplayMode = "SDL_DISPLAY_MODE"
    const val KeyColorMode = "SDL_COLOR_MODE"
}
