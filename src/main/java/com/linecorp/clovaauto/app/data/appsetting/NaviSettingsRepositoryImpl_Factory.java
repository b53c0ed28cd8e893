/*
 * Supplies NaviSettingsRepositoryImpl objects built from user-info preferences and a
 * shared-preferences helper, the same two inputs the app-setting factory takes. get routes through
 * provideInstance, which resolves both providers on each call and constructs a new repository.
 * newNaviSettingsRepositoryImpl takes the two objects directly, and create is the static entry
 * that wraps the providers.
 */
package com.linecorp.clovaauto.app.data.appsetting;

import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesHelper;
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NaviSettingsRepositoryImpl_Factory implements Factory<NaviSettingsRepositoryImpl> {
  private final Provider<UserInfoPreferences> userInfoPreferencesProvider;

  private final Provider<SharedPreferencesHelper> helperProvider;

  public NaviSettingsRepositoryImpl_Factory(
      Provider<UserInfoPreferences> userInfoPreferencesProvider,
      Provider<SharedPreferencesHelper> helperProvider) {
    this.userInfoPreferencesProvider = userInfoPreferencesProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public NaviSettingsRepositoryImpl get() {
    // Each call creates a separate repository and queries both providers anew.
    return provideInstance(userInfoPreferencesProvider, helperProvider);
  }

  public static NaviSettingsRepositoryImpl_Factory create(
      Provider<UserInfoPreferences> userInfoPreferencesProvider,
      Provider<SharedPreferencesHelper> helperProvider) {
    return new NaviSettingsRepositoryImpl_Factory(userInfoPreferencesProvider, helperProvider);
  }

  public static NaviSettingsRepositoryImpl provideInstance(
      Provider<UserInfoPreferences> userInfoPreferencesProvider,
      Provider<SharedPreferencesHelper> helperProvider) {
    // Provider values are taken in the constructor's parameter order: preferences, then helper.
    return new NaviSettingsRepositoryImpl(userInfoPreferencesProvider.get(), helperProvider.get());
  }

  public static NaviSettingsRepositoryImpl newNaviSettingsRepositoryImpl(
      UserInfoPreferences userInfoPreferences, SharedPreferencesHelper helper) {
    return new NaviSettingsRepositoryImpl(userInfoPreferences, helper);
  }
}
