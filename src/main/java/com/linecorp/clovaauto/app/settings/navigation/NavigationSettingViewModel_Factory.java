/*
 * Dagger factory that builds a NavigationSettingViewModel from an AppSettingRepository provider.
 * get() delegates to newInstance, which asks the provider again on every call, so each get()
 * yields a new view model.
 */
package com.linecorp.clovaauto.app.settings.navigation;

import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository;

import javax.inject.Provider;

public final class NavigationSettingViewModel_Factory implements dagger.internal.Factory<NavigationSettingViewModel> {
    /**
     * Kept as a provider rather than an instance, so the repository is obtained only when a view
     * model is built.
     */
    private final Provider<? extends AppSettingRepository> settingRepository;

    public NavigationSettingViewModel_Factory(Provider<? extends AppSettingRepository> settingRepository) {
        this.settingRepository = settingRepository;
    }

    public static NavigationSettingViewModel_Factory create(
            Provider<? extends AppSettingRepository> settingRepository) {
        return new NavigationSettingViewModel_Factory(settingRepository);
    }

    /**
     * Takes the provider itself and calls get() once per view model.
     */
    public static NavigationSettingViewModel newInstance(
            Provider<? extends AppSettingRepository> settingRepository) {
        return new NavigationSettingViewModel(settingRepository.get());
    }

    @Override
    public NavigationSettingViewModel get() {
        return newInstance(this.settingRepository);
    }
}
