package com.linecorp.clovaauto.app.media.radiko;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class RadikoListFragment_MembersInjector implements MembersInjector<RadikoListFragment> {

  /**
   * Writes the field directly, so viewModelFactory stays null until this runs and must be set
   * before the fragment uses it.
   */
  public static void injectViewModelFactory(
      RadikoListFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(RadikoListFragment instance) {
    // Fields are set through the static inject method.
  }
}
