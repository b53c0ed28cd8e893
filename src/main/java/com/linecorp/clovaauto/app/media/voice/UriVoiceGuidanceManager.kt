package com.linecorp.clovaauto.app.media.voice

/** The name the SDL module gives the voice guidance player; its player type is [NavigationPlayerImpl.Player]. */
object UriVoiceGuidanceManager {
    interface UriAudioPlayer : NavigationPlayerImpl.Player
}
