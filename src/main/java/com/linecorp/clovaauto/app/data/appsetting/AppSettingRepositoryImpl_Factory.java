/*
 * Builds AppSettingRepositoryImpl from user-info preferences and a shared-preferences helper. get
 * forwards both held providers to provideInstance, which resolves them at that call and passes the
 * values to the constructor. newAppSettingRepositoryImpl skips providers for callers that already
 * hold both objects, and create wraps the two providers.
 */
package com.linecorp.clovaauto.app.data.appsetting;

import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesHelper;
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettingRepositoryImpl_Factory implements Factory<AppSettingRepositoryImpl> {
  private final Provider<UserInfoPreferences> prefsProvider;

  private final Provider<SharedPreferencesHelper> helperProvider;

  public AppSettingRepositoryImpl_Factory(Provider<UserInfoPreferences> prefsProvider,
      Provider<SharedPreferencesHelper> helperProvider) {
    this.prefsProvider = prefsProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public AppSettingRepositoryImpl get() {
    // No caching: every get call yields a new repository and asks both providers again.
    return provideInstance(prefsProvider, helperProvider);
  }

  public static AppSettingRepositoryImpl_Factory create(
      Provider<UserInfoPreferences> prefsProvider,
      Provider<SharedPreferencesHelper> helperProvider) {
    return new AppSettingRepositoryImpl_Factory(prefsProvider, helperProvider);
  }

  public static AppSettingRepositoryImpl provideInstance(
      Provider<UserInfoPreferences> prefsProvider, Provider<SharedPreferencesHelper> helperProvider) {
    // Preferences come first and the helper second, matching the constructor's parameter order.
    return new AppSettingRepositoryImpl(prefsProvider.get(), helperProvider.get());
  }

  public static AppSettingRepositoryImpl newAppSettingRepositoryImpl(UserInfoPreferences prefs,
      SharedPreferencesHelper helper) {
    return new AppSettingRepositoryImpl(prefs, helper);
  }
}
