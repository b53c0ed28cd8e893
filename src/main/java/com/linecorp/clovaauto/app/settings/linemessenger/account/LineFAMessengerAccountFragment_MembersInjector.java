/*
 * Gives a LineFAMessengerAccountFragment its ViewModelProvider.Factory. injectMembers gets one
 * value from the held provider per call and writes it into the fragment through the static
 * injectViewModelFactory.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.account;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineFAMessengerAccountFragment_MembersInjector implements MembersInjector<LineFAMessengerAccountFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LineFAMessengerAccountFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LineFAMessengerAccountFragment instance) {
    // Each injection calls get again, so a repeated injection may store a different factory
    // instance, depending on the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LineFAMessengerAccountFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
