package com.linecorp.clovaauto.app.media;

import com.linecorp.clovaauto.app.media.player.PlayerFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for this fragment. Build it through the nested Builder.
 */
public interface PlayerComponent extends AndroidInjector<PlayerFragment> {
    abstract class Builder extends AndroidInjector.Builder<PlayerFragment> {}
}
