package com.linecorp.clovaauto.app.mediamodule.clova;

import com.linecorp.clovaauto.app.media.voice.VoiceGuidanceManager;

/**
 * The voice guidance player under the name the DI graph gives it (its controller module builds
 * one from the application, a {@link ClovaClient.Connection} and the navigation settings).
 * {@link com.linecorp.clovaauto.app.media.voice.NavigationPlayerImpl} is one.
 */
public interface ClovaController extends VoiceGuidanceManager {
}
