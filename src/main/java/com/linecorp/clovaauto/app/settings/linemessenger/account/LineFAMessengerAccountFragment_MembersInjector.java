package com.linecorp.clovaauto.app.settings.linemessenger.account;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class LineFAMessengerAccountFragment_MembersInjector implements MembersInjector<LineFAMessengerAccountFragment> {
  /**
   * Stores the factory in the fragment's field as given, with no null check.
   */
  public static void injectViewModelFactory(LineFAMessengerAccountFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
