package com.linecorp.clovaauto.app.media.player;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PlayerContextFactory implements Factory<PlayerViewModel> {

  private final Provider<Context> contextProvider;

  public PlayerContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PlayerContextFactory create(Provider<Context> contextProvider) {
    return new PlayerContextFactory(contextProvider);
  }

  /**
   * The context is resolved on every call, so each get() returns a new PlayerViewModel and none is
   * shared.
   */
  public static PlayerViewModel newInstance(Provider<Context> context) {
    return new PlayerViewModel(context.get());
  }

  @Override
  public PlayerViewModel get() {
    return newInstance(contextProvider);
  }
}
