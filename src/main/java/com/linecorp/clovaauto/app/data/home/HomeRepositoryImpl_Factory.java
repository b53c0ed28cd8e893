/*
 * Dagger factory for HomeRepositoryImpl. get passes the preferences provider to the static
 * provideInstance, which reads the provider once per call and constructs the repository with the
 * result. create wraps a provider in a factory, and newHomeRepositoryImpl skips providers entirely
 * for a caller that already holds the preferences.
 */
package com.linecorp.clovaauto.app.data.home;

import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() constructs a new HomeRepositoryImpl; the user preferences is fetched from its provider at that moment.
 */
public final class HomeRepositoryImpl_Factory implements Factory<HomeRepositoryImpl> {
    /**
     * Read only through provideInstance, on each get.
     */
    private final Provider<UserInfoPreferences> prefsProvider;

    public HomeRepositoryImpl_Factory(Provider<UserInfoPreferences> provider) {
        this.prefsProvider = provider;
    }

    @Override
    public HomeRepositoryImpl get() {
        return provideInstance(this.prefsProvider);
    }

    public static HomeRepositoryImpl_Factory create(Provider<UserInfoPreferences> provider) {
        return new HomeRepositoryImpl_Factory(provider);
    }

    public static HomeRepositoryImpl provideInstance(Provider<UserInfoPreferences> provider) {
        return new HomeRepositoryImpl(provider.get());
    }

    public static HomeRepositoryImpl newHomeRepositoryImpl(UserInfoPreferences prefs) {
        return new HomeRepositoryImpl(prefs);
    }
}
