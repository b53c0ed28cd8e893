package com.linecorp.clovaauto.app.sdl

import com.linecorp.clovaauto.app.media.voice.NavigationPlayerImpl
import com.linecorp.clovaauto.app.media.voice.UriVoiceGuidanceManager
import com.linecorp.clovaauto.app.pelvenia.PelveniaVoicePlayer

/**
 * Voice guidance while the head unit shows the map: played through the assistant's voice speaker,
 * whose audio the car takes over the phone's connection.
 */
class SdlUriAudioPlayer : UriVoiceGuidanceManager.UriAudioPlayer, NavigationPlayerImpl.Player by PelveniaVoicePlayer()
