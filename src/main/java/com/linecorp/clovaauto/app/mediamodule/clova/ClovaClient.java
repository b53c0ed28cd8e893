package com.linecorp.clovaauto.app.mediamodule.clova;

import com.linecorp.clovaauto.app.media.voice.NavigationPlayerImpl;

/**
 * Names the DI graph uses for the voice guidance's audio output.
 */
public final class ClovaClient {
    private ClovaClient() {
    }

    /** The player the guidance clips go to, under the name the DI graph gives it. */
    public interface Connection extends NavigationPlayerImpl.Player {
    }
}
