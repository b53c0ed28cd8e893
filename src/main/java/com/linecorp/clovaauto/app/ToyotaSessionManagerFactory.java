/*
 * Makes a new ToyotaSessionManager on each get(), taking the session repository from its provider
 * at that moment. create() wraps a provider into the factory, and newInstance() builds the manager
 * from a repository already in hand.
 */
package com.linecorp.clovaauto.app;

import javax.inject.Provider;

import dagger.internal.Factory;
import jp.co.ralmetro.hmi.data.setting.ToyotaSessionRepository;

public final class ToyotaSessionManagerFactory implements Factory<ToyotaSessionManager> {

  /**
   * Having no wildcard bound, this accepts only a Provider typed exactly on
   * ToyotaSessionRepository.
   */
  private final Provider<ToyotaSessionRepository> toyotaSessionRepositoryProvider;

  public ToyotaSessionManagerFactory(Provider<ToyotaSessionRepository> toyotaSessionRepositoryProvider) {
    this.toyotaSessionRepositoryProvider = toyotaSessionRepositoryProvider;
  }

  public static ToyotaSessionManagerFactory create(
      Provider<ToyotaSessionRepository> toyotaSessionRepositoryProvider) {
    return new ToyotaSessionManagerFactory(toyotaSessionRepositoryProvider);
  }

  public static ToyotaSessionManager newInstance(ToyotaSessionRepository toyotaSessionRepository) {
    return new ToyotaSessionManager(toyotaSessionRepository);
  }

  @Override
  public ToyotaSessionManager get() {
    return newInstance(toyotaSessionRepositoryProvider.get());
  }
}
