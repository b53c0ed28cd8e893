/*
 * injectViewModelFactory assigns the factory straight to MainFragment's lateinit viewModelFactory
 * field, which the fragment's lazy viewModel reads on first access.
 */
package com.linecorp.clovaauto.app;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {

  public static void injectViewModelFactory(
      MainFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // Fields are set through the static inject method.
  }
}
