/*
 * Sets the viewModelFactory field on an SdlRouteSelectionView through Dagger's MembersInjector;
 * injectMembers resolves the held provider and routes the value through the static
 * injectViewModelFactory.
 */
package com.linecorp.clovaauto.app.sdl.search;

import c.e.c.f.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SdlRouteSelectionView_MembersInjector implements MembersInjector<SdlRouteSelectionView> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SdlRouteSelectionView_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SdlRouteSelectionView> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SdlRouteSelectionView_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Plain field assignment, which only compiles while the view keeps that field accessible from
   * this package.
   */
  public static void injectViewModelFactory(SdlRouteSelectionView instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * A null instance fails with NullPointerException when the field is written.
   */
  @Override
  public void injectMembers(SdlRouteSelectionView instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
