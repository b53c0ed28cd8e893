/*
 * Hands Dagger a PlacesService, a type from the common data package, built by the module's
 * placesService method from a Retrofit supplied through a provider. get() forwards to
 * provideInstance, which resolves the provider and calls the static proxy.
 */
package com.linecorp.clovaauto.app.data.source;

import com.linecorp.clovaauto.common.data.poi.PlacesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PelveniaCicClientModule_PlacesServiceFactory implements Factory<PlacesService> {
  private final PelveniaCicClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PelveniaCicClientModule_PlacesServiceFactory(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlacesService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static PlacesService provideInstance(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is fetched anew from the provider on each call rather than held by the factory.
    return proxyPlacesService(module, retrofitProvider.get());
  }

  public static PelveniaCicClientModule_PlacesServiceFactory create(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PelveniaCicClientModule_PlacesServiceFactory(module, retrofitProvider);
  }

  public static PlacesService proxyPlacesService(PelveniaCicClientModule instance, Retrofit retrofit) {
    // A null result from placesService throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.placesService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
