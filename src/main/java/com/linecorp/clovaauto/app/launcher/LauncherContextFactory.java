package com.linecorp.clovaauto.app.launcher;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LauncherContextFactory implements Factory<LauncherViewModel> {

  private final Provider<Context> contextProvider;

  public LauncherContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LauncherContextFactory create(Provider<Context> contextProvider) {
    return new LauncherContextFactory(contextProvider);
  }

  /**
   * The context is resolved on every call, so each get() builds a new LauncherViewModel and
   * nothing is cached here.
   */
  public static LauncherViewModel newInstance(Provider<Context> context) {
    return new LauncherViewModel(context.get());
  }

  @Override
  public LauncherViewModel get() {
    return newInstance(contextProvider);
  }
}
