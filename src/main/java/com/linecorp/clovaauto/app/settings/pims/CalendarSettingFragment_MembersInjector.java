/*
 * Fills a CalendarSettingFragment's viewModelFactory. Each injectMembers call takes one factory
 * from the stored provider and passes it to injectViewModelFactory.
 */
package com.linecorp.clovaauto.app.settings.pims;

import androidx.lifecycle.ViewModelProvider;


public final class CalendarSettingFragment_MembersInjector implements dagger.MembersInjector<CalendarSettingFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CalendarSettingFragment_MembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CalendarSettingFragment instance) {
    // The provider is asked again for every fragment injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

    /**
     * Writes directly to the fragment's field, which therefore has to stay non-private.
     */
    public static void injectViewModelFactory(
            CalendarSettingFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
