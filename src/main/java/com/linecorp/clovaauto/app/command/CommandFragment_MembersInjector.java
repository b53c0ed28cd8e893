/*
 * Hands a CommandFragment its ViewModelProvider.Factory: injectMembers pulls one factory from the
 * held provider on each call and writes it straight into the fragment's viewModelFactory field
 * through the static helper.
 */
package com.linecorp.clovaauto.app.command;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommandFragment_MembersInjector implements MembersInjector<CommandFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CommandFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CommandFragment instance) {
    // A fresh get() runs for every fragment injected, so each one receives whatever the provider
    // returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CommandFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
