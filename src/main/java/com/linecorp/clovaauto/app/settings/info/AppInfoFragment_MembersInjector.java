/*
 * Gives an AppInfoFragment its ViewModelProvider.Factory. injectMembers takes a value from the
 * held provider on each call and passes it to the static injectViewModelFactory, which assigns the
 * fragment's field.
 */
package com.linecorp.clovaauto.app.settings.info;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class AppInfoFragment_MembersInjector implements MembersInjector<AppInfoFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppInfoFragment_MembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(AppInfoFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AppInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Overwrites the field, so injecting the same fragment twice leaves the later factory in
    // place.
    instance.viewModelFactory = viewModelFactory;
  }
}
