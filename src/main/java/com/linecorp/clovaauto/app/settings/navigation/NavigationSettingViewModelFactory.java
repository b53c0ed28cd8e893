package com.linecorp.clovaauto.app.settings.navigation;

import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository;

import javax.inject.Provider;

/**
 * Needs only the settings repository and no Context; each get() builds a new
 * NavigationSettingViewModel.
 */
public final class NavigationSettingViewModelFactory implements dagger.internal.Factory<NavigationSettingViewModel> {
    private final Provider<AppSettingRepository> settingRepository;

    public NavigationSettingViewModelFactory(Provider<AppSettingRepository> settingRepository) {
        this.settingRepository = settingRepository;
    }

    public static NavigationSettingViewModelFactory create(
            Provider<AppSettingRepository> settingRepository) {
        return new NavigationSettingViewModelFactory(settingRepository);
    }

    public static NavigationSettingViewModel newInstance(
            Provider<AppSettingRepository> settingRepository) {
        return new NavigationSettingViewModel(settingRepository.get());
    }

    @Override
    public NavigationSettingViewModel get() {
        return newInstance(this.settingRepository);
    }
}
