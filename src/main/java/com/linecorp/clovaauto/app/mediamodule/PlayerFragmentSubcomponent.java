/*
 * Dagger Android subcomponent injecting a PlayerFragment's members, created through its nested
 * AndroidInjector builder.
 */
package com.linecorp.clovaauto.app.mediamodule;

import com.linecorp.clovaauto.app.media.player.PlayerFragment;

import dagger.android.AndroidInjector;

public interface PlayerFragmentSubcomponent extends AndroidInjector<PlayerFragment> {
    abstract class Builder extends AndroidInjector.Builder<PlayerFragment> {}
}
