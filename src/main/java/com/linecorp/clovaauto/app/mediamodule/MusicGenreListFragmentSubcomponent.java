/*
 * Dagger Android subcomponent that injects the members of a MusicGenreListFragment, created
 * through its nested AndroidInjector builder.
 */
package com.linecorp.clovaauto.app.mediamodule;

import com.linecorp.clovaauto.app.media.music.MusicGenreListFragment;

import dagger.android.AndroidInjector;

public interface MusicGenreListFragmentSubcomponent extends AndroidInjector<MusicGenreListFragment> {
    abstract class Builder extends AndroidInjector.Builder<MusicGenreListFragment> {}
}
