package com.linecorp.clovaauto.app.settings.linemessenger.account;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class LineFAMessengerCropImageFragment_MembersInjector implements MembersInjector<LineFAMessengerCropImageFragment> {
  /**
   * Direct field write; the crop image fragment keeps the same factory reference it is handed.
   */
  public static void injectViewModelFactory(LineFAMessengerCropImageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
