/*
 * Supplies a PlayerFragment with its ViewModelProvider.Factory; the static method stores the
 * factory in the fragment's field, and injectMembers leaves the fragment unchanged.
 */
package com.linecorp.clovaauto.app.media.player;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {

  public static void injectViewModelFactory(
      PlayerFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(PlayerFragment instance) {
    // Fields are set through the static inject method.
  }
}
