/*
 * Fills the auto-reply fragment's viewModelFactory field from a stored provider. The write itself
 * is done in the static injectViewModelFactory, which can also be called on its own.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.others;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineFAMessengerAutoReplyFragment_MembersInjector implements MembersInjector<LineFAMessengerAutoReplyFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LineFAMessengerAutoReplyFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LineFAMessengerAutoReplyFragment instance) {
    // Each injectMembers call asks the provider again; whether that gives the same factory is up
    // to the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

    public static void injectViewModelFactory(LineFAMessengerAutoReplyFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Direct field write; the fragment's viewModelFactory field must stay assignable from this
        // package.
        instance.viewModelFactory = viewModelFactory;
    }
}
