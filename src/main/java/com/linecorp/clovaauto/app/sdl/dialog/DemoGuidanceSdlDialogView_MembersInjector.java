/*
 * Fills the viewModelFactory field of an existing DemoGuidanceSdlDialogView through Dagger's
 * MembersInjector: create wraps one provider, and injectMembers takes a ViewModelFactory from it
 * and passes it to the static setter.
 */
package com.linecorp.clovaauto.app.sdl.dialog;

import c.e.c.f.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DemoGuidanceSdlDialogView_MembersInjector implements MembersInjector<DemoGuidanceSdlDialogView> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DemoGuidanceSdlDialogView_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DemoGuidanceSdlDialogView> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DemoGuidanceSdlDialogView_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Assigns the field directly, so the view's viewModelFactory must stay visible to this package;
   * a null instance throws NullPointerException.
   */
  public static void injectViewModelFactory(DemoGuidanceSdlDialogView instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(DemoGuidanceSdlDialogView instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
