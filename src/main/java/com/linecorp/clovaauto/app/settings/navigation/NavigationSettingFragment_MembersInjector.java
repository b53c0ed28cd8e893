/*
 * Sets a NavigationSettingFragment's lateinit viewModelFactory. injectMembers takes one factory
 * from the stored provider per call and passes it to injectViewModelFactory, so injection must
 * happen before the fragment first reads its view model.
 */
package com.linecorp.clovaauto.app.settings.navigation;

import androidx.lifecycle.ViewModelProvider;

public final class NavigationSettingFragment_MembersInjector implements dagger.MembersInjector<NavigationSettingFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NavigationSettingFragment_MembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(NavigationSettingFragment instance) {
    // A new get() for each injected fragment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

    public static void injectViewModelFactory(NavigationSettingFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Sets the field directly, so it must stay visible from this package.
        instance.viewModelFactory = viewModelFactory;
    }
}
