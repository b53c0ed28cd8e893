/*
 * Dagger member injector for LineFAMessengerPushSettingFragment. injectMembers gets a
 * ViewModelProvider.Factory from the provider and passes it to the static injectViewModelFactory,
 * which is public so components can inject without building this class.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.others;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineFAMessengerPushSettingFragment_MembersInjector implements MembersInjector<LineFAMessengerPushSettingFragment> {
  /**
   * Queried anew on each injectMembers call; the binding decides whether the same factory comes
   * back.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LineFAMessengerPushSettingFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LineFAMessengerPushSettingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

    public static void injectViewModelFactory(LineFAMessengerPushSettingFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Writes the fragment field directly; keep viewModelFactory non-private and non-final for
        // this.
        instance.viewModelFactory = viewModelFactory;
    }
}
