package com.linecorp.clovaauto.app.launcher;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class LauncherViewModelFactoryInjector implements MembersInjector<LauncherActivity> {

  /**
   * Writes the field directly, so viewModelFactory must stay non-private and be set before the
   * activity reads it.
   */
  public static void injectViewModelFactory(
      LauncherActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    // Fields are set through the static inject method.
  }
}
