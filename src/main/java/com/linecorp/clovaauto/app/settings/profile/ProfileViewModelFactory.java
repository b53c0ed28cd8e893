package com.linecorp.clovaauto.app.settings.profile;

import android.content.Context;

import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository;
import com.linecorp.clovaauto.app.data.auth.LoginRepository;
import com.linecorp.clovaauto.app.data.profile.UserProfileRepository;
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences;

import d.d.c_2;

import javax.inject.Provider;

/**
 * Holds five providers and resolves none of them up front; each get() produces a separate
 * ProfileSettingViewModel with the dependencies fetched at that time.
 */
public final class ProfileViewModelFactory implements c_2<ProfileSettingViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<UserProfileRepository> profileRepositoryProvider;
    private final Provider<UserInfoPreferences> preferencesProvider;
    private final Provider<LoginRepository> loginRepositoryProvider;
    private final Provider<AppSettingRepository> appSettingRepositoryProvider;

    public ProfileViewModelFactory(
            Provider<Context> contextProvider,
            Provider<UserProfileRepository> profileRepositoryProvider,
            Provider<UserInfoPreferences> preferencesProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<AppSettingRepository> appSettingRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.appSettingRepositoryProvider = appSettingRepositoryProvider;
    }

    public static ProfileViewModelFactory create(
            Provider<Context> contextProvider,
            Provider<UserProfileRepository> profileRepositoryProvider,
            Provider<UserInfoPreferences> preferencesProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<AppSettingRepository> appSettingRepositoryProvider) {
        return new ProfileViewModelFactory(
                contextProvider,
                profileRepositoryProvider,
                preferencesProvider,
                loginRepositoryProvider,
                appSettingRepositoryProvider);
    }

    /**
     * Each provider is asked exactly once, in parameter order, and the results go to the
     * constructor in that same order: context, profile repository, preferences, login repository,
     * app settings repository.
     */
    public static ProfileSettingViewModel newInstance(
            Provider<Context> contextProvider,
            Provider<UserProfileRepository> profileRepositoryProvider,
            Provider<UserInfoPreferences> preferencesProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<AppSettingRepository> appSettingRepositoryProvider) {
        return new ProfileSettingViewModel(
                contextProvider.get(),
                profileRepositoryProvider.get(),
                preferencesProvider.get(),
                loginRepositoryProvider.get(),
                appSettingRepositoryProvider.get());
    }

    @Override
    public ProfileSettingViewModel get() {
        // Delegates to newInstance so the container and direct callers build the view model the
        // same way.
        return newInstance(
                contextProvider,
                profileRepositoryProvider,
                preferencesProvider,
                loginRepositoryProvider,
                appSettingRepositoryProvider);
    }
}
