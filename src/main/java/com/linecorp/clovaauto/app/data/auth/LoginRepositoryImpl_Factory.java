/*
 * Creates LoginRepositoryImpl objects that wrap the user-info preferences. get and provideInstance
 * resolve the held provider on each call and construct a new repository. newLoginRepositoryImpl
 * does so from preferences already obtained, and create builds the factory from a provider.
 */
package com.linecorp.clovaauto.app.data.auth;

import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepositoryImpl_Factory implements Factory<LoginRepositoryImpl> {
  private final Provider<UserInfoPreferences> prefsProvider;

  public LoginRepositoryImpl_Factory(Provider<UserInfoPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LoginRepositoryImpl get() {
    // Delegating to the static method keeps a single construction path for instance and static
    // callers.
    return provideInstance(prefsProvider);
  }

  public static LoginRepositoryImpl_Factory create(
      Provider<UserInfoPreferences> prefsProvider) {
    return new LoginRepositoryImpl_Factory(prefsProvider);
  }

  public static LoginRepositoryImpl provideInstance(Provider<UserInfoPreferences> prefsProvider) {
    return new LoginRepositoryImpl(prefsProvider.get());
  }

  public static LoginRepositoryImpl newLoginRepositoryImpl(UserInfoPreferences prefs) {
    return new LoginRepositoryImpl(prefs);
  }
}
