/*
 * Builds PlayerViewModel objects for Dagger; the factory keeps only a Context provider, and each
 * get() passes that provider to newInstance, which constructs a fresh view model.
 */
package com.linecorp.clovaauto.app.media.player;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {

  private final Provider<? extends Context> contextProvider;

  public PlayerViewModel_Factory(Provider<? extends Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PlayerViewModel_Factory create(Provider<? extends Context> contextProvider) {
    return new PlayerViewModel_Factory(contextProvider);
  }

  public static PlayerViewModel newInstance(Provider<? extends Context> context) {
    // The Context is fetched here on every call, not when the factory is created.
    return new PlayerViewModel(context.get());
  }

  @Override
  public PlayerViewModel get() {
    return newInstance(contextProvider);
  }
}
