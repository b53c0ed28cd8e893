/*
 * Dagger factory that builds the ticket repository from a provider of the ticket service. Each
 * get() asks the provider for a service and constructs a new repository, so this factory caches no
 * repository instance.
 */
package com.linecorp.clovaauto.app.data.linemusic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LineMusicRepositoryImpl_Factory implements Factory<LineMusicRepositoryImpl> {
  /**
   * A Provider is stored instead of a resolved service, so every get() asks it again; whether that
   * yields the same service is up to the provider.
   */
  private final Provider<LineMusicService> serviceProvider;

  public LineMusicRepositoryImpl_Factory(Provider<LineMusicService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LineMusicRepositoryImpl get() {
    return provideInstance(serviceProvider);
  }

  /**
   * The static form lets Dagger create an instance without first allocating a factory object.
   */
  public static LineMusicRepositoryImpl provideInstance(Provider<LineMusicService> serviceProvider) {
    return new LineMusicRepositoryImpl(serviceProvider.get());
  }

  /**
   * Wraps the given provider; get() is what performs the construction.
   */
  public static LineMusicRepositoryImpl_Factory create(Provider<LineMusicService> serviceProvider) {
    return new LineMusicRepositoryImpl_Factory(serviceProvider);
  }

  /**
   * For callers that already hold a service, skipping the provider lookup.
   */
  public static LineMusicRepositoryImpl newLineMusicRepositoryImpl(LineMusicService service) {
    return new LineMusicRepositoryImpl(service);
  }
}
