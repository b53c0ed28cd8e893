/*
 * Dagger factory that supplies a UriVoiceGuidanceManager.UriAudioPlayer by calling the stored
 * SdlUriAudioPlayerModule's uriAudioPlayer method.
 */
package com.linecorp.clovaauto.app.sdl;

import com.linecorp.clovaauto.app.media.voice.UriVoiceGuidanceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdlUriAudioPlayerModule_UriAudioPlayerFactory implements Factory<UriVoiceGuidanceManager.UriAudioPlayer> {
    private final SdlUriAudioPlayerModule module;

    public SdlUriAudioPlayerModule_UriAudioPlayerFactory(SdlUriAudioPlayerModule module) {
        this.module = module;
    }

    @Override
    public UriVoiceGuidanceManager.UriAudioPlayer get() {
        // Calls the module each time; the module builds a new SdlUriAudioPlayer per call, so reuse
        // relies on scoping applied around this factory.
        return provideInstance(module);
    }

    public static SdlUriAudioPlayerModule_UriAudioPlayerFactory create(
            SdlUriAudioPlayerModule module) {
        return new SdlUriAudioPlayerModule_UriAudioPlayerFactory(module);
    }

    public static UriVoiceGuidanceManager.UriAudioPlayer provideInstance(SdlUriAudioPlayerModule module) {
        return proxyUriAudioPlayer(module);
    }

    public static UriVoiceGuidanceManager.UriAudioPlayer proxyUriAudioPlayer(SdlUriAudioPlayerModule instance) {
        // A null from the module method makes checkNotNull throw NullPointerException carrying
        // this message instead of returning null.
        return Preconditions.checkNotNull(instance.uriAudioPlayer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
