/*
 * Fills SdlSearchHistoryView's viewModelFactory as a Dagger MembersInjector, with create wrapping
 * the provider and injectMembers passing the provided factory to the static field setter.
 */
package com.linecorp.clovaauto.app.sdl.search;

import c.e.c.f.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SdlSearchHistoryView_MembersInjector implements MembersInjector<SdlSearchHistoryView> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SdlSearchHistoryView_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SdlSearchHistoryView> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SdlSearchHistoryView_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Needs the view's field to be non-private; the view should only use it after injection has run.
   */
  public static void injectViewModelFactory(SdlSearchHistoryView instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Each call gets a value from the provider again rather than reusing an earlier one.
   */
  @Override
  public void injectMembers(SdlSearchHistoryView instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
