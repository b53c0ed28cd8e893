/*
 * Dagger factory that assembles a ProfileSettingViewModel from five dependencies: a Context, the
 * user profile, login and app-setting repositories, and UserInfoPreferences. The providers are
 * captured once, through the constructor or create(), and each get() delegates to newInstance().
 * newInstance() resolves every provider and calls the view model constructor. The factory caches
 * no instance, so every get() builds a fresh view model.
 */
package com.linecorp.clovaauto.app.settings.profile;

import android.content.Context;

import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository;
import com.linecorp.clovaauto.app.data.auth.LoginRepository;
import com.linecorp.clovaauto.app.data.profile.UserProfileRepository;
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileSettingViewModel_Factory implements Factory<ProfileSettingViewModel> {
    private final Provider<? extends Context> contextProvider;
    private final Provider<? extends UserProfileRepository> profileRepositoryProvider;
    private final Provider<? extends UserInfoPreferences> preferencesProvider;
    private final Provider<? extends LoginRepository> loginRepositoryProvider;
    private final Provider<? extends AppSettingRepository> appSettingRepositoryProvider;

    /**
     * Stores the providers without calling them, so building the factory creates none of the
     * dependencies.
     */
    public ProfileSettingViewModel_Factory(
            Provider<? extends Context> contextProvider,
            Provider<? extends UserProfileRepository> profileRepositoryProvider,
            Provider<? extends UserInfoPreferences> preferencesProvider,
            Provider<? extends LoginRepository> loginRepositoryProvider,
            Provider<? extends AppSettingRepository> appSettingRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.appSettingRepositoryProvider = appSettingRepositoryProvider;
    }

    /**
     * Static entry point equivalent to the constructor, keeping the same argument order so each
     * provider lands in its matching field.
     */
    public static ProfileSettingViewModel_Factory create(
            Provider<? extends Context> contextProvider,
            Provider<? extends UserProfileRepository> profileRepositoryProvider,
            Provider<? extends UserInfoPreferences> preferencesProvider,
            Provider<? extends LoginRepository> loginRepositoryProvider,
            Provider<? extends AppSettingRepository> appSettingRepositoryProvider) {
        return new ProfileSettingViewModel_Factory(
                contextProvider,
                profileRepositoryProvider,
                preferencesProvider,
                loginRepositoryProvider,
                appSettingRepositoryProvider);
    }

    /**
     * Takes providers rather than values and resolves each one here; a provider that throws stops
     * construction before the view model exists.
     */
    public static ProfileSettingViewModel newInstance(
            Provider<? extends Context> contextProvider,
            Provider<? extends UserProfileRepository> profileRepositoryProvider,
            Provider<? extends UserInfoPreferences> preferencesProvider,
            Provider<? extends LoginRepository> loginRepositoryProvider,
            Provider<? extends AppSettingRepository> appSettingRepositoryProvider) {
        // Providers are resolved left to right in the order the view model constructor takes them:
        // context, profile repository, preferences, login repository, then app-setting repository.
        return new ProfileSettingViewModel(
                contextProvider.get(),
                profileRepositoryProvider.get(),
                preferencesProvider.get(),
                loginRepositoryProvider.get(),
                appSettingRepositoryProvider.get());
    }

    /**
     * Passes the stored providers through unchanged, so any scoping or reuse of dependencies comes
     * from the providers, not from this factory.
     */
    @Override
    public ProfileSettingViewModel get() {
        return newInstance(
                contextProvider,
                profileRepositoryProvider,
                preferencesProvider,
                loginRepositoryProvider,
                appSettingRepositoryProvider);
    }
}
