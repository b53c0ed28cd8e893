package com.linecorp.clovaauto.app.settings.search;

import android.content.Context;

import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SearchSettingsViewModel instances and caches none, so each get() returns a new view
 * model.
 */
public final class ClipBoardSearchViewModelFactory implements Factory<SearchSettingsViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<AppSettingRepository> appSettingRepositoryProvider;

    public ClipBoardSearchViewModelFactory(
            Provider<Context> contextProvider,
            Provider<AppSettingRepository> appSettingRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.appSettingRepositoryProvider = appSettingRepositoryProvider;
    }

    public static ClipBoardSearchViewModelFactory create(
            Provider<Context> contextProvider,
            Provider<AppSettingRepository> appSettingRepositoryProvider) {
        return new ClipBoardSearchViewModelFactory(contextProvider, appSettingRepositoryProvider);
    }

    /**
     * Resolves the context and the settings repository on every call instead of reusing earlier
     * results.
     */
    public static SearchSettingsViewModel newInstance(
            Provider<Context> contextProvider,
            Provider<AppSettingRepository> appSettingRepositoryProvider) {
        return new SearchSettingsViewModel(
                contextProvider.get(),
                appSettingRepositoryProvider.get());
    }

    @Override
    public SearchSettingsViewModel get() {
        return newInstance(
                contextProvider,
                appSettingRepositoryProvider);
    }
}
