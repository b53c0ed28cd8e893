/*
 * Builds the session repository on the same places-service type that the history repository takes.
 * The instance path and the static helpers all reach the same constructor.
 */
package com.linecorp.clovaauto.app.data.settings;

import com.linecorp.clovaauto.common.data.poi.PlacesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToyotaSessionRepositoryImpl_Factory implements Factory<ToyotaSessionRepositoryImpl> {
  private final Provider<PlacesService> serviceProvider;

  public ToyotaSessionRepositoryImpl_Factory(Provider<PlacesService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ToyotaSessionRepositoryImpl get() {
    // Every call requests a service and constructs a new repository, and nothing here caches the
    // result.
    return provideInstance(serviceProvider);
  }

  public static ToyotaSessionRepositoryImpl provideInstance(Provider<PlacesService> serviceProvider) {
    return new ToyotaSessionRepositoryImpl(serviceProvider.get());
  }

  /**
   * Stores the provider without resolving it.
   */
  public static ToyotaSessionRepositoryImpl_Factory create(Provider<PlacesService> serviceProvider) {
    return new ToyotaSessionRepositoryImpl_Factory(serviceProvider);
  }

  /**
   * Builds directly from a service the caller already holds, bypassing the provider.
   */
  public static ToyotaSessionRepositoryImpl newToyotaSessionRepositoryImpl(PlacesService service) {
    return new ToyotaSessionRepositoryImpl(service);
  }
}
