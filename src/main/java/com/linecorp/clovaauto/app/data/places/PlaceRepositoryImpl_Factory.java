/*
 * Dagger factory that builds a place repository around a places service drawn from a provider.
 * Each get() requests a service and constructs a new repository, and the factory keeps nothing but
 * the provider.
 */
package com.linecorp.clovaauto.app.data.places;

import com.linecorp.clovaauto.common.data.poi.PlacesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceRepositoryImpl_Factory implements Factory<PlaceRepositoryImpl> {
  /**
   * A Provider rather than a service, so each get() asks for one at that moment.
   */
  private final Provider<PlacesService> serviceProvider;

  public PlaceRepositoryImpl_Factory(Provider<PlacesService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PlaceRepositoryImpl get() {
    return provideInstance(serviceProvider);
  }

  /**
   * Static construction path usable without a factory instance.
   */
  public static PlaceRepositoryImpl provideInstance(Provider<PlacesService> serviceProvider) {
    return new PlaceRepositoryImpl(serviceProvider.get());
  }

  public static PlaceRepositoryImpl_Factory create(Provider<PlacesService> serviceProvider) {
    return new PlaceRepositoryImpl_Factory(serviceProvider);
  }

  /**
   * Takes an already resolved service, skipping the provider.
   */
  public static PlaceRepositoryImpl newPlaceRepositoryImpl(PlacesService service) {
    return new PlaceRepositoryImpl(service);
  }
}
