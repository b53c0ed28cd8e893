/*
 * Dagger member injector for MainSettingFragment. Each injectMembers call resolves the provider
 * and writes the factory into the fragment through the static injectViewModelFactory.
 */
package com.linecorp.clovaauto.app.settings.main;

import androidx.lifecycle.ViewModelProvider;

public final class MainSettingFragment_MembersInjector implements dagger.MembersInjector<MainSettingFragment> {
  /**
   * Provider of the ViewModelProvider.Factory, resolved once per injected fragment.
   */
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MainSettingFragment_MembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(MainSettingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

    public static void injectViewModelFactory(MainSettingFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Direct field write; MainSettingFragment.viewModelFactory must stay non-private and
        // non-final.
        instance.viewModelFactory = viewModelFactory;
    }
}
