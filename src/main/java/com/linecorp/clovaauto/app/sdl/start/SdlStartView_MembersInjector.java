/*
 * Lets Dagger fill the viewModelFactory field of an SdlStartView. The constructor or create keeps
 * a Provider of ViewModelFactory, and injectMembers asks it for one value per call and passes that
 * value to injectViewModelFactory, which writes the field.
 */
package com.linecorp.clovaauto.app.sdl.start;

import c.e.c.f.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SdlStartView_MembersInjector implements MembersInjector<SdlStartView> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SdlStartView_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SdlStartView> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SdlStartView_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(
      SdlStartView instance, ViewModelFactory viewModelFactory) {
    // A plain assignment that replaces any earlier value and stores null unchanged if null is
    // passed.
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(SdlStartView instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
