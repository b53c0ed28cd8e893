/*
 * Dagger member injector for LineFAMessengerTermsFragment. Each injectMembers call resolves the
 * provider and writes the factory into the fragment through the static injectViewModelFactory.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.others;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineFAMessengerTermsFragment_MembersInjector implements MembersInjector<LineFAMessengerTermsFragment> {
  /**
   * Resolved once per injected fragment; the binding decides whether the factory is shared.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LineFAMessengerTermsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LineFAMessengerTermsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

    public static void injectViewModelFactory(LineFAMessengerTermsFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Assigned from here, so viewModelFactory must not become private or final.
        instance.viewModelFactory = viewModelFactory;
    }
}
