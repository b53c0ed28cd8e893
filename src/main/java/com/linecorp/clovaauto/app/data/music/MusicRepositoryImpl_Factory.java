/*
 * Dagger factory that makes a music repository from a provider of the music service. Each get()
 * fetches a service from the provider and returns a freshly constructed repository, holding no
 * instance between calls.
 */
package com.linecorp.clovaauto.app.data.music;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicRepositoryImpl_Factory implements Factory<MusicRepositoryImpl> {
  /**
   * Kept as a Provider so the service is looked up at every get() instead of once when the factory
   * is built.
   */
  private final Provider<MusicService> serviceProvider;

  public MusicRepositoryImpl_Factory(Provider<MusicService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MusicRepositoryImpl get() {
    return provideInstance(serviceProvider);
  }

  /**
   * Static entry point Dagger can call without a factory instance.
   */
  public static MusicRepositoryImpl provideInstance(Provider<MusicService> serviceProvider) {
    return new MusicRepositoryImpl(serviceProvider.get());
  }

  public static MusicRepositoryImpl_Factory create(Provider<MusicService> serviceProvider) {
    return new MusicRepositoryImpl_Factory(serviceProvider);
  }

  /**
   * Direct construction for callers that already have the service in hand.
   */
  public static MusicRepositoryImpl newMusicRepositoryImpl(MusicService service) {
    return new MusicRepositoryImpl(service);
  }
}
