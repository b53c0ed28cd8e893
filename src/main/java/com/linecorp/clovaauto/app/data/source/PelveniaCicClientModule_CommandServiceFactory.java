/*
 * Supplies the command service by handing a Retrofit instance from its provider to the module's
 * method.
 */
package com.linecorp.clovaauto.app.data.source;

import com.linecorp.clovaauto.app.data.command.CommandService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PelveniaCicClientModule_CommandServiceFactory implements Factory<CommandService> {
  private final PelveniaCicClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PelveniaCicClientModule_CommandServiceFactory(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommandService get() {
    // A new Retrofit lookup and module call happen on every get(), and no result is kept.
    return provideInstance(module, retrofitProvider);
  }

  public static CommandService provideInstance(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyCommandService(module, retrofitProvider.get());
  }

  /**
   * Stores the module and provider only, and nothing is resolved yet.
   */
  public static PelveniaCicClientModule_CommandServiceFactory create(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PelveniaCicClientModule_CommandServiceFactory(module, retrofitProvider);
  }

  public static CommandService proxyCommandService(PelveniaCicClientModule module, Retrofit retrofit) {
    // A null from the module raises NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNull(module.commandService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
