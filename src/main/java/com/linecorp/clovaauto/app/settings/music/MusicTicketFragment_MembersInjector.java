/*
 * Sets a MusicTicketFragment's view model factory. injectMembers takes one factory from the stored
 * provider and passes it to the static injectViewModelFactory, which can also be called directly
 * with a factory already in hand.
 */
package com.linecorp.clovaauto.app.settings.music;

import androidx.lifecycle.ViewModelProvider;

public final class MusicTicketFragment_MembersInjector implements dagger.MembersInjector<MusicTicketFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MusicTicketFragment_MembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(MusicTicketFragment instance) {
    // The provider is asked again on every call, so each injected fragment gets whatever factory
    // it returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

    public static void injectViewModelFactory(MusicTicketFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Direct assignment; MusicTicketFragment.viewModelFactory must stay non-private and
        // non-final.
        instance.viewModelFactory = viewModelFactory;
    }
}
