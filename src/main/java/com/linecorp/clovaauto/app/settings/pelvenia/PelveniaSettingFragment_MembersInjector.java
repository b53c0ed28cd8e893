package com.linecorp.clovaauto.app.settings.pelvenia;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class PelveniaSettingFragment_MembersInjector implements MembersInjector<PelveniaSettingFragment> {
  /**
   * Writes the factory straight into the fragment's field; no null check is done.
   */
  public static void injectViewModelFactory(PelveniaSettingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
