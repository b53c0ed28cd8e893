/*
 * Builds CommandViewModel instances from three providers: a context, a command repository and
 * user-info preferences. get delegates to the static provideInstance, which resolves every
 * provider at that moment and passes the results to the constructor in a fixed order. create is
 * the static way to wrap the three providers into a factory.
 */
package com.linecorp.clovaauto.app.command;

import android.content.Context;

import com.linecorp.clovaauto.app.data.command.CommandRepository;
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommandViewModel_Factory implements Factory<CommandViewModel> {
  /**
   * The wildcard bound accepts a Provider of any Context subtype; the value is only read as a
   * Context.
   */
  private final Provider<? extends Context> contextProvider;

  private final Provider<? extends CommandRepository> commandRepositoryProvider;

  private final Provider<UserInfoPreferences> userInfoPreferencesProvider;

  public CommandViewModel_Factory(Provider<? extends Context> contextProvider,
      Provider<? extends CommandRepository> commandRepositoryProvider,
      Provider<UserInfoPreferences> userInfoPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.commandRepositoryProvider = commandRepositoryProvider;
    this.userInfoPreferencesProvider = userInfoPreferencesProvider;
  }

  @Override
  public CommandViewModel get() {
    // Each call builds a new CommandViewModel; no instance is cached here.
    return provideInstance(contextProvider, commandRepositoryProvider, userInfoPreferencesProvider);
  }

  public static CommandViewModel_Factory create(Provider<? extends Context> contextProvider,
      Provider<? extends CommandRepository> commandRepositoryProvider,
      Provider<UserInfoPreferences> userInfoPreferencesProvider) {
    return new CommandViewModel_Factory(contextProvider, commandRepositoryProvider, userInfoPreferencesProvider);
  }

  public static CommandViewModel provideInstance(Provider<? extends Context> contextProvider,
      Provider<? extends CommandRepository> commandRepositoryProvider,
      Provider<UserInfoPreferences> userInfoPreferencesProvider) {
    // Argument order must match the CommandViewModel constructor: context, then repository, then
    // preferences.
    return new CommandViewModel(contextProvider.get(), commandRepositoryProvider.get(), userInfoPreferencesProvider.get());
  }
}
