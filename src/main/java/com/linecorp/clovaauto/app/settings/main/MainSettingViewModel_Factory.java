/*
 * Dagger factory for MainSettingViewModel. It keeps one provider per constructor parameter, create
 * builds the factory from them, and get passes them to newInstance, which resolves each and calls
 * the constructor.
 */
package com.linecorp.clovaauto.app.settings.main;

import android.content.Context;

import com.linecorp.clovaauto.app.data.notification.NotificationRepository;
import com.linecorp.clovaauto.app.data.profile.UserProfileRepository;

import javax.inject.Provider;

/**
 * Each get() resolves all three providers and returns a new MainSettingViewModel, with no caching
 * here.
 */
public final class MainSettingViewModel_Factory implements dagger.internal.Factory<MainSettingViewModel> {
    /**
     * The three providers match the constructor's three parameters; they are stored as given and
     * only resolved in newInstance.
     */
    private final Provider<? extends Context> context;

    private final Provider<? extends NotificationRepository> notificationRepository;

    private final Provider<? extends UserProfileRepository> userProfileRepository;

    public MainSettingViewModel_Factory(Provider<? extends Context> context,
            Provider<? extends NotificationRepository> notificationRepository,
            Provider<? extends UserProfileRepository> userProfileRepository) {
        this.context = context;
        this.notificationRepository = notificationRepository;
        this.userProfileRepository = userProfileRepository;
    }

    /**
     * Static form of the constructor for callers that build factories; it adds nothing beyond the
     * new instance.
     */
    public static MainSettingViewModel_Factory create(Provider<? extends Context> context,
            Provider<? extends NotificationRepository> notificationRepository,
            Provider<? extends UserProfileRepository> userProfileRepository) {
        return new MainSettingViewModel_Factory(context, notificationRepository, userProfileRepository);
    }

    /**
     * Providers resolve left to right, context then notification then profile. The order must
     * match the MainSettingViewModel constructor parameters.
     */
    public static MainSettingViewModel newInstance(Provider<? extends Context> context,
            Provider<? extends NotificationRepository> notificationRepository,
            Provider<? extends UserProfileRepository> userProfileRepository) {
        return new MainSettingViewModel(context.get(), notificationRepository.get(), userProfileRepository.get());
    }

    @Override
    public MainSettingViewModel get() {
        // Passes the stored providers unchanged, so each call resolves them again.
        return newInstance(this.context, this.notificationRepository, this.userProfileRepository);
    }
}
