/*
 * Supplies a MusicGenreListFragment with its ViewModelProvider.Factory; the static method writes
 * the factory into the fragment's field, and injectMembers assigns nothing on its own.
 */
package com.linecorp.clovaauto.app.media.music;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class MusicGenreListFragment_MembersInjector implements MembersInjector<MusicGenreListFragment> {

  public static void injectViewModelFactory(
      MusicGenreListFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(MusicGenreListFragment instance) {
    // Fields are set through the static inject method.
  }
}
