/*
 * Supplies an SdlSearchMySpotView with a ViewModelFactory: the constructor keeps the provider, and
 * injectMembers resolves it and hands the result to injectViewModelFactory for the field write.
 */
package com.linecorp.clovaauto.app.sdl.search;

import c.e.c.f.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SdlSearchMySpotView_MembersInjector implements MembersInjector<SdlSearchMySpotView> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SdlSearchMySpotView_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SdlSearchMySpotView> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SdlSearchMySpotView_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Assigns without checks, so a null instance throws NullPointerException and a null factory is
   * stored.
   */
  public static void injectViewModelFactory(SdlSearchMySpotView instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(SdlSearchMySpotView instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
