/*
 * Builds the history repository from a provider of the places service. get() and provideInstance
 * resolve the service only when called, while the last helper takes a service directly.
 */
package com.linecorp.clovaauto.app.data.settings;

import com.linecorp.clovaauto.common.data.poi.PlacesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryRepositoryImpl_Factory implements Factory<HistoryRepositoryImpl> {
  private final Provider<PlacesService> serviceProvider;

  public HistoryRepositoryImpl_Factory(Provider<PlacesService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HistoryRepositoryImpl get() {
    // Every call makes a fresh provider lookup and returns a new repository.
    return provideInstance(serviceProvider);
  }

  public static HistoryRepositoryImpl provideInstance(Provider<PlacesService> serviceProvider) {
    return new HistoryRepositoryImpl(serviceProvider.get());
  }

  /**
   * Keeps the provider unresolved until get() runs.
   */
  public static HistoryRepositoryImpl_Factory create(Provider<PlacesService> serviceProvider) {
    return new HistoryRepositoryImpl_Factory(serviceProvider);
  }

  public static HistoryRepositoryImpl newHistoryRepositoryImpl(PlacesService service) {
    return new HistoryRepositoryImpl(service);
  }
}
