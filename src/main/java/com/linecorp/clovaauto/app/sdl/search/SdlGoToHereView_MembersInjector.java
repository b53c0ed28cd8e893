/*
 * Gives an SdlGoToHereView its ViewModelFactory: the provider stored by create or the constructor
 * is resolved once per injectMembers call, and the static method writes the result into the view.
 */
package com.linecorp.clovaauto.app.sdl.search;

import c.e.c.f.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SdlGoToHereView_MembersInjector implements MembersInjector<SdlGoToHereView> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SdlGoToHereView_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SdlGoToHereView> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SdlGoToHereView_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Writes the field with no null check, so a null factory from the provider is stored as is.
   */
  public static void injectViewModelFactory(SdlGoToHereView instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(SdlGoToHereView instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
