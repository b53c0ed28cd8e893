/*
 * Dagger factory that constructs a NaviSettingsViewModel around a NaviSettingsRepository. get
 * resolves the repository through the stored provider on each call via provideInstance, while
 * newNaviSettingsViewModel builds one from a repository already in hand.
 */
package com.linecorp.clovaauto.app.sdl;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.ralmetro.hmi.data.setting.NaviSettingsRepository;

public final class NaviSettingsViewModel_Factory implements Factory<NaviSettingsViewModel> {
    private final Provider<NaviSettingsRepository> naviSettingsRepositoryProvider;

    public NaviSettingsViewModel_Factory(
            Provider<NaviSettingsRepository> naviSettingsRepositoryProvider) {
        this.naviSettingsRepositoryProvider = naviSettingsRepositoryProvider;
    }

    @Override
    public NaviSettingsViewModel get() {
        return provideInstance(naviSettingsRepositoryProvider);
    }

    public static NaviSettingsViewModel_Factory create(
            Provider<NaviSettingsRepository> naviSettingsRepositoryProvider) {
        return new NaviSettingsViewModel_Factory(naviSettingsRepositoryProvider);
    }

    public static NaviSettingsViewModel provideInstance(
            Provider<NaviSettingsRepository> naviSettingsRepositoryProvider) {
        // A new view model per call; the repository itself is shared only if its binding is
        // scoped.
        return new NaviSettingsViewModel(naviSettingsRepositoryProvider.get());
    }

    /**
     * Skips the provider entirely, for a caller that already holds the repository.
     */
    public static NaviSettingsViewModel newNaviSettingsViewModel(
            NaviSettingsRepository naviSettingsRepository) {
        return new NaviSettingsViewModel(naviSettingsRepository);
    }
}
