/*
 * Dagger factory that builds a MainRootViewModel from a Context and UserInfoPreferences, each
 * pulled from its own Provider. create wraps the two providers in a factory, and get delegates to
 * the static provideInstance, which can also be called directly with providers.
 */
package com.linecorp.clovaauto.app.root;

import android.content.Context;

import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRootViewModel_Factory implements Factory<MainRootViewModel> {
    private final Provider<? extends Context> contextProvider;

    private final Provider<UserInfoPreferences> preferencesProvider;

    public MainRootViewModel_Factory(Provider<? extends Context> contextProvider,
            Provider<UserInfoPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public MainRootViewModel get() {
        // Each call builds a new MainRootViewModel. Any sharing must come from the caller's scoping.
        return provideInstance(contextProvider, preferencesProvider);
    }

    public static MainRootViewModel_Factory create(Provider<? extends Context> contextProvider,
            Provider<UserInfoPreferences> preferencesProvider) {
        return new MainRootViewModel_Factory(contextProvider, preferencesProvider);
    }

    public static MainRootViewModel provideInstance(Provider<? extends Context> contextProvider,
            Provider<UserInfoPreferences> preferencesProvider) {
        // Both providers are queried on every call, context first, so whatever scoping or laziness
        // each binding carries applies separately to each view model built.
        return new MainRootViewModel(contextProvider.get(), preferencesProvider.get());
    }
}
