/*
 * Gives a PelveniaSettingFragment its ViewModelProvider.Factory. injectMembers pulls one value
 * from the held provider per call and assigns it through the static injectViewModelFactory.
 */
package com.linecorp.clovaauto.app.settings.pelvenia;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class PelveniaSettingFragment_MembersInjector implements MembersInjector<PelveniaSettingFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PelveniaSettingFragment_MembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(PelveniaSettingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PelveniaSettingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A plain assignment with no null check, so a second injection replaces the first factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
