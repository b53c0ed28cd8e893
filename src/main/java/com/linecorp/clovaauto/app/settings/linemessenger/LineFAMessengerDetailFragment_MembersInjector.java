package com.linecorp.clovaauto.app.settings.linemessenger;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class LineFAMessengerDetailFragment_MembersInjector implements MembersInjector<LineFAMessengerDetailFragment> {
  /**
   * The fragment's factory field holds whatever is passed, null included.
   */
  public static void injectViewModelFactory(LineFAMessengerDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
