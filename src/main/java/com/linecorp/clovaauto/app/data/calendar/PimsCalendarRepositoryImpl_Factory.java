/*
 * Produces PimsCalendarRepositoryImpl objects from a PimsCalendarService provider. get delegates
 * to provideInstance, which calls the provider once and hands the service to the constructor,
 * giving a new repository per call. newPimsCalendarRepositoryImpl does the same for a service
 * already in hand, and create wraps a provider in a factory.
 */
package com.linecorp.clovaauto.app.data.calendar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PimsCalendarRepositoryImpl_Factory implements Factory<PimsCalendarRepositoryImpl> {
  private final Provider<PimsCalendarService> serviceProvider;

  public PimsCalendarRepositoryImpl_Factory(Provider<PimsCalendarService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PimsCalendarRepositoryImpl get() {
    return provideInstance(serviceProvider);
  }

  public static PimsCalendarRepositoryImpl_Factory create(
      Provider<PimsCalendarService> serviceProvider) {
    return new PimsCalendarRepositoryImpl_Factory(serviceProvider);
  }

  public static PimsCalendarRepositoryImpl provideInstance(
      Provider<PimsCalendarService> serviceProvider) {
    return new PimsCalendarRepositoryImpl(serviceProvider.get());
  }

  public static PimsCalendarRepositoryImpl newPimsCalendarRepositoryImpl(
      PimsCalendarService service) {
    return new PimsCalendarRepositoryImpl(service);
  }
}
