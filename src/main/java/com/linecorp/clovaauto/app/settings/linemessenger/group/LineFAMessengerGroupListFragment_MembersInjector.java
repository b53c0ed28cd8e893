/*
 * Supplies the group list fragment's viewModelFactory: injectMembers takes a value from the
 * provider on every call and hands it to the static setter.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.group;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineFAMessengerGroupListFragment_MembersInjector implements MembersInjector<LineFAMessengerGroupListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LineFAMessengerGroupListFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LineFAMessengerGroupListFragment instance) {
    // The fragment's lazy viewModel reads this field on first use in createContentLayout, so
    // injection must come before that.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

    public static void injectViewModelFactory(LineFAMessengerGroupListFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Assigned from outside the fragment, so viewModelFactory must stay non-private and
        // non-final.
        instance.viewModelFactory = viewModelFactory;
    }
}
