package com.linecorp.clovaauto.app.pelvenia

import com.linecorp.clovaauto.app.media.voice.NavigationPlayerImpl
import dagger.Module
import dagger.Provides

/** The app's voice module: guidance voice clips are played through the assistant's speaker. */
@Module
class PelveniaModule {
    @Provides
    fun provideConnection(): NavigationPlayerImpl.Player = PelveniaVoicePlayer()
}
