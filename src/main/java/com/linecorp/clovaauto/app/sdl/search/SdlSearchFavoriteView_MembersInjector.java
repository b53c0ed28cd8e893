/*
 * Injects a ViewModelFactory into an already constructed SdlSearchFavoriteView, storing the
 * provider at creation and resolving it only when injectMembers is invoked.
 */
package com.linecorp.clovaauto.app.sdl.search;

import c.e.c.f.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SdlSearchFavoriteView_MembersInjector implements MembersInjector<SdlSearchFavoriteView> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SdlSearchFavoriteView_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SdlSearchFavoriteView> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SdlSearchFavoriteView_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Overwrites whatever the view held before; calling injectMembers again repeats the provider
   * lookup and replaces the value.
   */
  public static void injectViewModelFactory(SdlSearchFavoriteView instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(SdlSearchFavoriteView instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
