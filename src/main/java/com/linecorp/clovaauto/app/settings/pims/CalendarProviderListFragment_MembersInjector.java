/*
 * Fills a CalendarProviderListFragment's viewModelFactory. injectMembers takes one factory from
 * the stored provider on each call and hands it to injectViewModelFactory.
 */
package com.linecorp.clovaauto.app.settings.pims;

import androidx.lifecycle.ViewModelProvider;


public final class CalendarProviderListFragment_MembersInjector implements dagger.MembersInjector<CalendarProviderListFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CalendarProviderListFragment_MembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CalendarProviderListFragment instance) {
    // The provider is asked on every call, so a provider that builds new factories gives each
    // fragment its own.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

    /**
     * Assigns the factory straight into the fragment field, so that field cannot be private.
     */
    public static void injectViewModelFactory(
            CalendarProviderListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
