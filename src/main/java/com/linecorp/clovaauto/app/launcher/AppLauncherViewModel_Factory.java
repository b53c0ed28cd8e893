package com.linecorp.clovaauto.app.launcher;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppLauncherViewModel_Factory implements Factory<AppLauncherViewModel> {

  private final Provider<? extends Context> contextProvider;

  public AppLauncherViewModel_Factory(Provider<? extends Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppLauncherViewModel_Factory create(Provider<? extends Context> contextProvider) {
    return new AppLauncherViewModel_Factory(contextProvider);
  }

  /**
   * The context is resolved on every call, so each get() builds a new AppLauncherViewModel and
   * nothing is cached here.
   */
  public static AppLauncherViewModel newInstance(Provider<? extends Context> context) {
    return new AppLauncherViewModel(context.get());
  }

  @Override
  public AppLauncherViewModel get() {
    return newInstance(contextProvider);
  }
}
