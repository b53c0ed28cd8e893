/*
 * Gives a LineFAMessengerCropImageFragment its ViewModelProvider.Factory. injectMembers fetches a
 * value from the provider given to the constructor and stores it through injectViewModelFactory.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.account;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineFAMessengerCropImageFragment_MembersInjector implements MembersInjector<LineFAMessengerCropImageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LineFAMessengerCropImageFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LineFAMessengerCropImageFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LineFAMessengerCropImageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write that replaces any earlier factory. The field must not be private for
    // this package-level assignment to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
