/*
 * Dagger member injector for LineFAMessengerPresetFragment. injectMembers gets a
 * ViewModelProvider.Factory from its provider and writes it into the fragment through the static
 * injectViewModelFactory, which components can also call without an injector instance.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.others;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineFAMessengerPresetFragment_MembersInjector implements MembersInjector<LineFAMessengerPresetFragment> {
  /**
   * Asked for a factory on each injectMembers call; the binding behind it decides whether that
   * factory is shared.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LineFAMessengerPresetFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LineFAMessengerPresetFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

    public static void injectViewModelFactory(LineFAMessengerPresetFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Direct assignment, so the fragment's viewModelFactory field cannot be private or final.
        instance.viewModelFactory = viewModelFactory;
    }
}
