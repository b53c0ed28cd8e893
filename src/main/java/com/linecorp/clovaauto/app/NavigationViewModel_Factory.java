/*
 * Builds NavigationViewModel instances on demand from eight providers kept for the factory's
 * lifetime. get() asks every provider for a value, in the order the view model's constructor
 * declares its parameters, and hands them to newInstance, which runs the constructor. Each get()
 * therefore makes a new view model rather than reusing one. create() is a static way to build the
 * factory, and newInstance() serves callers that already hold the eight dependencies.
 */
package com.linecorp.clovaauto.app;

import android.content.Context;

import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository;
import com.linecorp.clovaauto.app.data.home.HomeRepository;
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepository;
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository;
import com.linecorp.clovaauto.app.data.notification.NotificationRepository;
import com.linecorp.clovaauto.app.data.profile.UserProfileRepository;
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NavigationViewModel_Factory implements Factory<NavigationViewModel> {
  /**
   * The ? extends bound accepts a provider of a subtype, for example one typed on an
   * implementation class, because its get() still yields a value assignable to the parameter type.
   */
  private final Provider<? extends Context> contextProvider;
  private final Provider<? extends NotificationRepository> notificationRepositoryProvider;
  private final Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider;
  private final Provider<? extends UserProfileRepository> userProfileRepositoryProvider;
  private final Provider<? extends UserInfoPreferences> userInfoPreferencesProvider;
  private final Provider<? extends LineAccountRepository> lineAccountRepositoryProvider;
  /**
   * Feeds the view model's screenSettings parameter, which takes an AppSettingRepository; the
   * field is named after that parameter, not after the type.
   */
  private final Provider<? extends AppSettingRepository> screenSettingsProvider;
  private final Provider<? extends HomeRepository> homeRepositoryProvider;

  public NavigationViewModel_Factory(Provider<? extends Context> contextProvider,
      Provider<? extends NotificationRepository> notificationRepositoryProvider,
      Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider,
      Provider<? extends UserProfileRepository> userProfileRepositoryProvider,
      Provider<? extends UserInfoPreferences> userInfoPreferencesProvider,
      Provider<? extends LineAccountRepository> lineAccountRepositoryProvider,
      Provider<? extends AppSettingRepository> screenSettingsProvider,
      Provider<? extends HomeRepository> homeRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.lineMessengerRepositoryProvider = lineMessengerRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.userInfoPreferencesProvider = userInfoPreferencesProvider;
    this.lineAccountRepositoryProvider = lineAccountRepositoryProvider;
    this.screenSettingsProvider = screenSettingsProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  public static NavigationViewModel_Factory create(Provider<? extends Context> contextProvider,
      Provider<? extends NotificationRepository> notificationRepositoryProvider,
      Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider,
      Provider<? extends UserProfileRepository> userProfileRepositoryProvider,
      Provider<? extends UserInfoPreferences> userInfoPreferencesProvider,
      Provider<? extends LineAccountRepository> lineAccountRepositoryProvider,
      Provider<? extends AppSettingRepository> screenSettingsProvider,
      Provider<? extends HomeRepository> homeRepositoryProvider) {
    // Passes the providers on unchanged; no provider is called until get().
    return new NavigationViewModel_Factory(contextProvider, notificationRepositoryProvider,
        lineMessengerRepositoryProvider, userProfileRepositoryProvider, userInfoPreferencesProvider,
        lineAccountRepositoryProvider, screenSettingsProvider, homeRepositoryProvider);
  }

  public static NavigationViewModel newInstance(Context context,
      NotificationRepository notificationRepository,
      LineMessengerRepository lineMessengerRepository,
      UserProfileRepository userProfileRepository, UserInfoPreferences userInfoPreferences,
      LineAccountRepository lineAccountRepository, AppSettingRepository screenSettings,
      HomeRepository homeRepository) {
    // The order here must match the NavigationViewModel constructor: context, notification, LINE
    // messenger, user profile, user info preferences, LINE account, app settings, home.
    return new NavigationViewModel(context, notificationRepository, lineMessengerRepository,
        userProfileRepository, userInfoPreferences, lineAccountRepository, screenSettings,
        homeRepository);
  }

  @Override
  public NavigationViewModel get() {
    // Each provider is asked exactly once per call. A provider that makes new objects gives this
    // view model its own copies, while one that returns a shared object gives every view model the
    // same instance.
    return newInstance(contextProvider.get(), notificationRepositoryProvider.get(),
        lineMessengerRepositoryProvider.get(), userProfileRepositoryProvider.get(),
        userInfoPreferencesProvider.get(), lineAccountRepositoryProvider.get(),
        screenSettingsProvider.get(), homeRepositoryProvider.get());
  }
}
