/*
 * Hands Dagger a RadikoService built by the module's radikoService method from a Retrofit. get()
 * forwards to provideInstance, which resolves the Retrofit provider and calls the static proxy
 * with the stored module.
 */
package com.linecorp.clovaauto.app.data.source;

import com.linecorp.clovaauto.app.data.radiko.RadikoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PelveniaCicClientModule_RadikoServiceFactory implements Factory<RadikoService> {
  private final PelveniaCicClientModule module;

  /**
   * Queried on every get(); the factory never stores the Retrofit it receives.
   */
  private final Provider<Retrofit> retrofitProvider;

  public PelveniaCicClientModule_RadikoServiceFactory(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RadikoService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static RadikoService provideInstance(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyRadikoService(module, retrofitProvider.get());
  }

  public static PelveniaCicClientModule_RadikoServiceFactory create(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PelveniaCicClientModule_RadikoServiceFactory(module, retrofitProvider);
  }

  public static RadikoService proxyRadikoService(PelveniaCicClientModule instance, Retrofit retrofit) {
    // A null from radikoService throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.radikoService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
