/*
 * Supplies the fragment's view model factory. injectMembers gets a factory from the provider each
 * time and writes it through the static injector.
 */
package com.linecorp.clovaauto.app.settings.search;

import androidx.lifecycle.ViewModelProvider;


public final class ClipBoardSearchSettingFragment_MembersInjector implements dagger.MembersInjector<ClipBoardSearchSettingFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ClipBoardSearchSettingFragment_MembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ClipBoardSearchSettingFragment instance) {
    // The provider is called anew on each injection rather than once at construction.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

    /**
     * Writes the factory into the fragment's field directly, so that field cannot be private.
     */
    public static void injectViewModelFactory(
            ClipBoardSearchSettingFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
