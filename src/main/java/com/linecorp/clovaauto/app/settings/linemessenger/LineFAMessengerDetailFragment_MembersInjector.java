/*
 * Gives a LineFAMessengerDetailFragment its ViewModelProvider.Factory. injectMembers asks the
 * provider passed to the constructor for a value and stores it through injectViewModelFactory.
 */
package com.linecorp.clovaauto.app.settings.linemessenger;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineFAMessengerDetailFragment_MembersInjector implements MembersInjector<LineFAMessengerDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LineFAMessengerDetailFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LineFAMessengerDetailFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LineFAMessengerDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The field is written directly from this class, so it must stay non-private and visible
    // within this package for the assignment to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
