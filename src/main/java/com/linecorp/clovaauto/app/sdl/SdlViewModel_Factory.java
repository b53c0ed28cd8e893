/*
 * Dagger factory that builds an SdlViewModel from a LineMessengerRepository, a
 * NotificationRepository and UserInfoPreferences. The constructor or create keeps three providers;
 * get forwards them to provideInstance, which resolves each and calls the view model constructor,
 * while newSdlViewModel takes the three values directly.
 */
package com.linecorp.clovaauto.app.sdl;

import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository;
import com.linecorp.clovaauto.app.data.notification.NotificationRepository;
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SdlViewModel_Factory implements Factory<SdlViewModel> {
    private final Provider<LineMessengerRepository> lineMessengerRepositoryProvider;

    private final Provider<NotificationRepository> notificationRepositoryProvider;

    private final Provider<UserInfoPreferences> userInfoPreferencesProvider;

    /**
     * Only stores the providers; nothing is resolved until get or provideInstance is called.
     */
    public SdlViewModel_Factory(Provider<LineMessengerRepository> lineMessengerRepositoryProvider,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<UserInfoPreferences> userInfoPreferencesProvider) {
        this.lineMessengerRepositoryProvider = lineMessengerRepositoryProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.userInfoPreferencesProvider = userInfoPreferencesProvider;
    }

    @Override
    public SdlViewModel get() {
        return provideInstance(lineMessengerRepositoryProvider, notificationRepositoryProvider, userInfoPreferencesProvider);
    }

    /**
     * Static entry point equal to calling the constructor.
     */
    public static SdlViewModel_Factory create(
            Provider<LineMessengerRepository> lineMessengerRepositoryProvider,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<UserInfoPreferences> userInfoPreferencesProvider) {
        return new SdlViewModel_Factory(lineMessengerRepositoryProvider, notificationRepositoryProvider, userInfoPreferencesProvider);
    }

    public static SdlViewModel provideInstance(
            Provider<LineMessengerRepository> lineMessengerRepositoryProvider,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<UserInfoPreferences> userInfoPreferencesProvider) {
        // Providers are resolved in argument order, messenger repository first, and each call
        // yields a new SdlViewModel; only scoped bindings make the repositories shared between
        // view models.
        return new SdlViewModel(lineMessengerRepositoryProvider.get(), notificationRepositoryProvider.get(), userInfoPreferencesProvider.get());
    }

    public static SdlViewModel newSdlViewModel(LineMessengerRepository lineMessengerRepository,
            NotificationRepository notificationRepository,
            UserInfoPreferences userInfoPreferences) {
        // Same constructor call as provideInstance but with no provider lookups, for callers that
        // already hold all three dependencies.
        return new SdlViewModel(lineMessengerRepository, notificationRepository, userInfoPreferences);
    }
}
