/*
 * Hands Dagger a LineAccountService built by the module's lineAccountService method from a
 * Retrofit. get() passes its stored module and provider to the static provideInstance, which
 * resolves the provider and calls the static proxy. Code that already holds a Retrofit can call
 * the proxy directly and skip the provider.
 */
package com.linecorp.clovaauto.app.data.source;

import com.linecorp.clovaauto.app.data.lineaccount.LineAccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PelveniaCicClientModule_LineAccountServiceFactory implements Factory<LineAccountService> {
  /**
   * Reused on every get(); its lineAccountService method does the actual building.
   */
  private final PelveniaCicClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PelveniaCicClientModule_LineAccountServiceFactory(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LineAccountService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static LineAccountService provideInstance(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    // The provider is asked again on each call, so this factory keeps no instance of its own.
    return proxyLineAccountService(module, retrofitProvider.get());
  }

  public static PelveniaCicClientModule_LineAccountServiceFactory create(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PelveniaCicClientModule_LineAccountServiceFactory(module, retrofitProvider);
  }

  public static LineAccountService proxyLineAccountService(PelveniaCicClientModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.lineAccountService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
