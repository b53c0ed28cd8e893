/*
 * Supplies a GuidanceCancelSdlDialogView with its ViewModelFactory after the view exists: the
 * stored provider is resolved inside injectMembers, and the static injectViewModelFactory does the
 * actual field write.
 */
package com.linecorp.clovaauto.app.sdl.dialog;

import c.e.c.f.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuidanceCancelSdlDialogView_MembersInjector implements MembersInjector<GuidanceCancelSdlDialogView> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public GuidanceCancelSdlDialogView_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GuidanceCancelSdlDialogView> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new GuidanceCancelSdlDialogView_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Also usable alone when a caller already holds a factory; it bypasses the provider and
   * overwrites any earlier value.
   */
  public static void injectViewModelFactory(GuidanceCancelSdlDialogView instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Asks the provider again on every call, so injecting twice may store a different factory
   * object.
   */
  @Override
  public void injectMembers(GuidanceCancelSdlDialogView instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
