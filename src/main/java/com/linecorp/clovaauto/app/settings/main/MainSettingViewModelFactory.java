package com.linecorp.clovaauto.app.settings.main;

import android.content.Context;

import com.linecorp.clovaauto.app.data.notification.NotificationRepository;
import com.linecorp.clovaauto.app.data.profile.UserProfileRepository;

import javax.inject.Provider;

/**
 * Each get() resolves all three providers and returns a new SettingsMainViewModel, with no caching
 * here.
 */
public final class MainSettingViewModelFactory implements d.d.c_2<SettingsMainViewModel> {
    private final Provider<Context> context;

    private final Provider<NotificationRepository> notificationRepository;

    private final Provider<UserProfileRepository> userProfileRepository;

    public MainSettingViewModelFactory(Provider<Context> context,
            Provider<NotificationRepository> notificationRepository,
            Provider<UserProfileRepository> userProfileRepository) {
        this.context = context;
        this.notificationRepository = notificationRepository;
        this.userProfileRepository = userProfileRepository;
    }

    public static MainSettingViewModelFactory create(Provider<Context> context,
            Provider<NotificationRepository> notificationRepository,
            Provider<UserProfileRepository> userProfileRepository) {
        return new MainSettingViewModelFactory(context, notificationRepository, userProfileRepository);
    }

    /**
     * Providers resolve left to right, context then notification then profile. The order must
     * match the SettingsMainViewModel constructor parameters.
     */
    public static SettingsMainViewModel newInstance(Provider<Context> context,
            Provider<NotificationRepository> notificationRepository,
            Provider<UserProfileRepository> userProfileRepository) {
        return new SettingsMainViewModel(context.get(), notificationRepository.get(), userProfileRepository.get());
    }

    @Override
    public SettingsMainViewModel get() {
        return newInstance(this.context, this.notificationRepository, this.userProfileRepository);
    }
}
