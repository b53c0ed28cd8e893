/*
 * Builds ClipBoardSearchSettingViewModel from a context provider and a settings repository
 * provider. The constructor and create() only keep the providers, and get() forwards them to
 * newInstance, which resolves both.
 */
package com.linecorp.clovaauto.app.settings.search;

import android.content.Context;

import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ClipBoardSearchSettingViewModel instances and caches none, so each get() returns a new view
 * model.
 */
public final class ClipBoardSearchSettingViewModel_Factory implements Factory<ClipBoardSearchSettingViewModel> {
    /**
     * Wildcard types let providers of Context or repository subtypes be passed directly.
     */
    private final Provider<? extends Context> contextProvider;
    private final Provider<? extends AppSettingRepository> appSettingRepositoryProvider;

    /**
     * Stores the providers without calling them, so construction cannot fail on a missing
     * dependency.
     */
    public ClipBoardSearchSettingViewModel_Factory(
            Provider<? extends Context> contextProvider,
            Provider<? extends AppSettingRepository> appSettingRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.appSettingRepositoryProvider = appSettingRepositoryProvider;
    }

    /**
     * Static form of the constructor for the code that wires the graph.
     */
    public static ClipBoardSearchSettingViewModel_Factory create(
            Provider<? extends Context> contextProvider,
            Provider<? extends AppSettingRepository> appSettingRepositoryProvider) {
        return new ClipBoardSearchSettingViewModel_Factory(contextProvider, appSettingRepositoryProvider);
    }

    /**
     * Resolves the context and the settings repository on every call instead of reusing earlier
     * results.
     */
    public static ClipBoardSearchSettingViewModel newInstance(
            Provider<? extends Context> contextProvider,
            Provider<? extends AppSettingRepository> appSettingRepositoryProvider) {
        return new ClipBoardSearchSettingViewModel(
                contextProvider.get(),
                appSettingRepositoryProvider.get());
    }

    @Override
    public ClipBoardSearchSettingViewModel get() {
        // Going through newInstance keeps one construction path for the container and direct
        // callers.
        return newInstance(
                contextProvider,
                appSettingRepositoryProvider);
    }
}
