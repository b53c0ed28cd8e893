package com.linecorp.clovaauto.app.sdl;

import com.linecorp.clovaauto.app.media.voice.UriVoiceGuidanceManager;

import kotlin.Metadata;

import javax.inject.Singleton;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0007\u00a8\u0006\u0005", d2 = {"Lcom/linecorp/clovaauto/app/sdl/SdlUriAudioPlayerModule;", "", "()V", "uriAudioPlayer", "Lcom/linecorp/clovaauto/app/media/voice/UriVoiceGuidanceManager$UriAudioPlayer;", "app_realRelease"}, k = 1, mv = {1, 1, 16})
public final class SdlUriAudioPlayerModule {
    
    public SdlUriAudioPlayerModule() {
        super();
    }
    
    @Singleton
    public final UriVoiceGuidanceManager.UriAudioPlayer uriAudioPlayer() {
        return new SdlUriAudioPlayer();
    }
}
