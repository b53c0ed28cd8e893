package com.linecorp.clovaauto.app.root;

import android.content.Context;

import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Neither provider is resolved until get() is called.
 */
public final class MainRootViewModelFactory implements Factory<RootViewModel> {
    private final Provider<Context> contextProvider;

    private final Provider<UserInfoPreferences> preferencesProvider;

    public MainRootViewModelFactory(Provider<Context> contextProvider,
            Provider<UserInfoPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public RootViewModel get() {
        // Each call builds a new RootViewModel. Any sharing must come from the caller's scoping.
        return provideInstance(contextProvider, preferencesProvider);
    }

    public static MainRootViewModelFactory create(Provider<Context> contextProvider,
            Provider<UserInfoPreferences> preferencesProvider) {
        return new MainRootViewModelFactory(contextProvider, preferencesProvider);
    }

    public static RootViewModel provideInstance(Provider<Context> contextProvider,
            Provider<UserInfoPreferences> preferencesProvider) {
        // The context is resolved before the preferences, in argument order.
        return new RootViewModel(contextProvider.get(), preferencesProvider.get());
    }
}
