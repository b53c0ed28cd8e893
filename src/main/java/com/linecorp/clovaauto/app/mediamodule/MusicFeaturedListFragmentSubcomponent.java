/*
 * Dagger Android subcomponent that injects the members of a MusicFeaturedListFragment, created
 * through its nested AndroidInjector builder.
 */
package com.linecorp.clovaauto.app.mediamodule;

import com.linecorp.clovaauto.app.media.music.MusicFeaturedListFragment;

import dagger.android.AndroidInjector;

public interface MusicFeaturedListFragmentSubcomponent extends AndroidInjector<MusicFeaturedListFragment> {
    abstract class Builder extends AndroidInjector.Builder<MusicFeaturedListFragment> {}
}
