/*
 * Creates UserInfoPreferences objects for Dagger. Each get() draws one SharedPreferencesHelper
 * from the stored provider and builds a fresh UserInfoPreferences around it; the factory keeps no
 * instance of its own.
 */
package com.linecorp.clovaauto.app.data.source.local.preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoPreferences_Factory implements Factory<UserInfoPreferences> {
    private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

    public UserInfoPreferences_Factory(Provider<SharedPreferencesHelper> provider) {
        this.preferencesHelperProvider = provider;
    }

    @Override
    public UserInfoPreferences get() {
        return provideInstance(this.preferencesHelperProvider);
    }

    public static UserInfoPreferences_Factory create(Provider<SharedPreferencesHelper> provider) {
        return new UserInfoPreferences_Factory(provider);
    }

    /**
     * Shared by get() and by callers that hold only a provider; the helper is fetched at this
     * moment.
     */
    public static UserInfoPreferences provideInstance(Provider<SharedPreferencesHelper> provider) {
        return new UserInfoPreferences(provider.get());
    }

    public static UserInfoPreferences newUserInfoPreferences(SharedPreferencesHelper sharedPreferencesHelper) {
        return new UserInfoPreferences(sharedPreferencesHelper);
    }
}
