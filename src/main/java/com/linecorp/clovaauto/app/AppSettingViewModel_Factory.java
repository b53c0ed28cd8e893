/*
 * Builds AppSettingViewModel for injection. Each get() resolves the context and repository
 * providers again and passes both to newInstance, so every call yields a new view model. The
 * constructor and create only store the providers; newInstance serves callers that already hold
 * both dependencies.
 */
package com.linecorp.clovaauto.app;

import android.content.Context;

import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppSettingViewModel_Factory implements Factory<AppSettingViewModel> {

  /**
   * The wildcard bound lets a provider of any Context subtype be passed in.
   */
  private final Provider<? extends Context> contextProvider;

  private final Provider<? extends AppSettingRepository> appSettingRepositoryProvider;

  public AppSettingViewModel_Factory(Provider<? extends Context> contextProvider,
      Provider<? extends AppSettingRepository> appSettingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.appSettingRepositoryProvider = appSettingRepositoryProvider;
  }

  public static AppSettingViewModel_Factory create(Provider<? extends Context> contextProvider,
      Provider<? extends AppSettingRepository> appSettingRepositoryProvider) {
    return new AppSettingViewModel_Factory(contextProvider, appSettingRepositoryProvider);
  }

  public static AppSettingViewModel newInstance(Context context,
      AppSettingRepository appSettingRepository) {
    return new AppSettingViewModel(context, appSettingRepository);
  }

  @Override
  public AppSettingViewModel get() {
    return newInstance(contextProvider.get(), appSettingRepositoryProvider.get());
  }
}
