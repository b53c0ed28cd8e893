/*
 * Gives a LicensesFragment its ViewModelProvider.Factory by pulling one value from the held
 * provider in injectMembers and writing it into the fragment through injectViewModelFactory.
 */
package com.linecorp.clovaauto.app.settings.info;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class LicensesFragment_MembersInjector implements MembersInjector<LicensesFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LicensesFragment_MembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LicensesFragment instance) {
    // The provider is queried on every injection, and its result goes into the fragment without a
    // null check.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LicensesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
