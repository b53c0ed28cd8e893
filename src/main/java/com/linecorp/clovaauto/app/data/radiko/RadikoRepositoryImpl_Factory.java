/*
 * Builds the radio repository from a provider of its service, either through a factory instance or
 * through the static helpers.
 */
package com.linecorp.clovaauto.app.data.radiko;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadikoRepositoryImpl_Factory implements Factory<RadikoRepositoryImpl> {
  private final Provider<RadikoService> serviceProvider;

  public RadikoRepositoryImpl_Factory(Provider<RadikoService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RadikoRepositoryImpl get() {
    // Each call fetches a service from the provider and returns a fresh repository.
    return provideInstance(serviceProvider);
  }

  public static RadikoRepositoryImpl provideInstance(Provider<RadikoService> serviceProvider) {
    return new RadikoRepositoryImpl(serviceProvider.get());
  }

  /**
   * Only stores the provider, and no service is requested until get() runs.
   */
  public static RadikoRepositoryImpl_Factory create(Provider<RadikoService> serviceProvider) {
    return new RadikoRepositoryImpl_Factory(serviceProvider);
  }

  public static RadikoRepositoryImpl newRadikoRepositoryImpl(RadikoService service) {
    return new RadikoRepositoryImpl(service);
  }
}
