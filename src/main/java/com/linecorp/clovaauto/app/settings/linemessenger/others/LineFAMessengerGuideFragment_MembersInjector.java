/*
 * Injects the guide fragment's viewModelFactory, which its lazy viewModel uses on first read in
 * createContentLayout. injectMembers fetches a factory from the provider and passes it to the
 * static setter.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.others;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineFAMessengerGuideFragment_MembersInjector implements MembersInjector<LineFAMessengerGuideFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LineFAMessengerGuideFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LineFAMessengerGuideFragment instance) {
    // The provider is asked at each injection, never when this injector is constructed.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

    public static void injectViewModelFactory(LineFAMessengerGuideFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Sets the field directly; viewModelFactory must remain visible here and non-final.
        instance.viewModelFactory = viewModelFactory;
    }
}
