/*
 * Builds an AppInfoViewModel from a Context provider. get forwards the held provider to
 * newInstance, which constructs a new view model each time it runs.
 */
package com.linecorp.clovaauto.app.settings.info;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInfoViewModel_Factory implements Factory<AppInfoViewModel> {
  private final Provider<? extends Context> contextProvider;

  public AppInfoViewModel_Factory(Provider<? extends Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInfoViewModel get() {
    return newInstance(contextProvider);
  }

  public static AppInfoViewModel_Factory create(Provider<? extends Context> contextProvider) {
    return new AppInfoViewModel_Factory(contextProvider);
  }

  public static AppInfoViewModel newInstance(Provider<? extends Context> contextProvider) {
    // The Context is fetched from the provider only here, when the view model is built, so an
    // exception from the provider comes out of get.
    return new AppInfoViewModel(contextProvider.get());
  }
}
