/*
 * Injects a ViewModelFactory into SearchEndSdlDialogView as a Dagger MembersInjector, keeping the
 * provider unresolved until injectMembers runs and then delegating the assignment to
 * injectViewModelFactory.
 */
package com.linecorp.clovaauto.app.sdl.dialog;

import c.e.c.f.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchEndSdlDialogView_MembersInjector implements MembersInjector<SearchEndSdlDialogView> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SearchEndSdlDialogView_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SearchEndSdlDialogView> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SearchEndSdlDialogView_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Requires the view's viewModelFactory field to be non-private; the view must not read it before
   * this runs.
   */
  public static void injectViewModelFactory(SearchEndSdlDialogView instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(SearchEndSdlDialogView instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
