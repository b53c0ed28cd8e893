/*
 * Supplies a MusicFeaturedListFragment with its ViewModelProvider.Factory; the static method
 * stores the given factory in the fragment's field, and injectMembers leaves the fragment
 * unchanged.
 */
package com.linecorp.clovaauto.app.media.music;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class MusicFeaturedListFragment_MembersInjector implements MembersInjector<MusicFeaturedListFragment> {

  public static void injectViewModelFactory(
      MusicFeaturedListFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(MusicFeaturedListFragment instance) {
    // Fields are set through the static inject method.
  }
}
