/*
 * Injects a ViewModelFactory into SdlSearchResultView through Dagger's MembersInjector, delaying
 * provider resolution until injectMembers and routing the assignment through the static setter.
 */
package com.linecorp.clovaauto.app.sdl.search;

import c.e.c.f.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SdlSearchResultView_MembersInjector implements MembersInjector<SdlSearchResultView> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SdlSearchResultView_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SdlSearchResultView> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SdlSearchResultView_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Callable directly with a ready factory; it skips the provider and replaces any previous value.
   */
  public static void injectViewModelFactory(SdlSearchResultView instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(SdlSearchResultView instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
