/*
 * Dagger Android subcomponent that injects the members of a MusicPanelListFragment, created
 * through its nested AndroidInjector builder.
 */
package com.linecorp.clovaauto.app.mediamodule;

import com.linecorp.clovaauto.app.media.music.MusicPanelListFragment;

import dagger.android.AndroidInjector;

public interface MusicPanelListFragmentSubcomponent extends AndroidInjector<MusicPanelListFragment> {
    abstract class Builder extends AndroidInjector.Builder<MusicPanelListFragment> {}
}
