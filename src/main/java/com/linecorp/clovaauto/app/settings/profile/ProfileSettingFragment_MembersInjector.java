/*
 * Sets the fragment's view model factory. Each injectMembers call asks the provider for a factory
 * and passes it to the static injector, which any other caller can also use.
 */
package com.linecorp.clovaauto.app.settings.profile;

import androidx.lifecycle.ViewModelProvider;


public final class ProfileSettingFragment_MembersInjector implements dagger.MembersInjector<ProfileSettingFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProfileSettingFragment_MembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ProfileSettingFragment instance) {
    // The provider is asked again on every injection, so two fragments may get different factories
    // if the provider does not cache.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

    /**
     * Sets the fragment field directly, so the field must remain visible to this package.
     */
    public static void injectViewModelFactory(
            ProfileSettingFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
