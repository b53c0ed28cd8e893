/*
 * Builds HomeViewModel instances for dependency injection from twelve providers, one for each
 * constructor argument. The constructor or the static create() only stores the providers, and
 * nothing is resolved at that point. Each call to get() hands them to newInstance(), which calls
 * get() on each provider once, in parameter order, and passes the results positionally to the
 * HomeViewModel constructor. The factory keeps no view model of its own, so each get() yields a
 * new one; whether its dependencies are shared depends on what the providers return.
 */
package com.linecorp.clovaauto.app.home;

import android.content.Context;

import com.linecorp.clovaauto.app.data.auth.LoginRepository;
import com.linecorp.clovaauto.app.data.command.CommandRepository;
import com.linecorp.clovaauto.app.data.home.HomeRepository;
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository;
import com.linecorp.clovaauto.app.data.music.MusicRepository;
import com.linecorp.clovaauto.app.data.notification.NotificationRepository;
import com.linecorp.clovaauto.app.data.places.PlaceRepository;
import com.linecorp.clovaauto.app.data.radiko.RadikoRepository;
import com.linecorp.clovaauto.app.data.weather.DeskHomeWeatherRepository;
import com.linecorp.clovaauto.app.p.HomeViewModel;

import javax.inject.Provider;

import app.ui.common.SheetController;
import dagger.internal.Factory;
import jp.co.ralmetro.hmi.data.geo.GeoAddressRepository;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {

  /**
   * These are stored unread, and the wildcard bound lets a provider of any subtype of the expected
   * type be passed.
   */
  private final Provider<? extends Context> contextProvider;
  /**
   * Supplies the SheetController that becomes the view model's second constructor argument, named
   * state there.
   */
  private final Provider<? extends SheetController> stateProvider;
  private final Provider<? extends CommandRepository> commandRepositoryProvider;
  private final Provider<? extends DeskHomeWeatherRepository> weatherRepositoryProvider;
  private final Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider;
  private final Provider<? extends NotificationRepository> notificationRepositoryProvider;
  private final Provider<? extends MusicRepository> musicRepositoryProvider;
  private final Provider<? extends HomeRepository> homeRepositoryProvider;
  private final Provider<? extends PlaceRepository> placeRepositoryProvider;
  private final Provider<? extends RadikoRepository> radikoRepositoryProvider;
  private final Provider<? extends LoginRepository> loginRepositoryProvider;
  private final Provider<? extends GeoAddressRepository> geoAddressRepositoryProvider;

  /**
   * Only stores its arguments, without null checks, so a null provider shows up as a
   * NullPointerException at the first get(), not here.
   */
  public HomeViewModel_Factory(Provider<? extends Context> contextProvider,
      Provider<? extends SheetController> stateProvider,
      Provider<? extends CommandRepository> commandRepositoryProvider,
      Provider<? extends DeskHomeWeatherRepository> weatherRepositoryProvider,
      Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider,
      Provider<? extends NotificationRepository> notificationRepositoryProvider,
      Provider<? extends MusicRepository> musicRepositoryProvider,
      Provider<? extends HomeRepository> homeRepositoryProvider,
      Provider<? extends PlaceRepository> placeRepositoryProvider,
      Provider<? extends RadikoRepository> radikoRepositoryProvider,
      Provider<? extends LoginRepository> loginRepositoryProvider,
      Provider<? extends GeoAddressRepository> geoAddressRepositoryProvider) {
    // get() passes these fields to newInstance() in the same order as its parameters. That order,
    // not the field names, decides which HomeViewModel parameter each provider feeds, so a
    // reordering must be matched in all three places.
    this.contextProvider = contextProvider;
    this.stateProvider = stateProvider;
    this.commandRepositoryProvider = commandRepositoryProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.lineMessengerRepositoryProvider = lineMessengerRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.radikoRepositoryProvider = radikoRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.geoAddressRepositoryProvider = geoAddressRepositoryProvider;
  }

  /**
   * Static counterpart of the constructor with identical arguments, so callers can obtain a
   * factory without using new.
   */
  public static HomeViewModel_Factory create(Provider<? extends Context> contextProvider,
      Provider<? extends SheetController> stateProvider,
      Provider<? extends CommandRepository> commandRepositoryProvider,
      Provider<? extends DeskHomeWeatherRepository> weatherRepositoryProvider,
      Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider,
      Provider<? extends NotificationRepository> notificationRepositoryProvider,
      Provider<? extends MusicRepository> musicRepositoryProvider,
      Provider<? extends HomeRepository> homeRepositoryProvider,
      Provider<? extends PlaceRepository> placeRepositoryProvider,
      Provider<? extends RadikoRepository> radikoRepositoryProvider,
      Provider<? extends LoginRepository> loginRepositoryProvider,
      Provider<? extends GeoAddressRepository> geoAddressRepositoryProvider) {
    return new HomeViewModel_Factory(contextProvider, stateProvider, commandRepositoryProvider,
        weatherRepositoryProvider, lineMessengerRepositoryProvider, notificationRepositoryProvider,
        musicRepositoryProvider, homeRepositoryProvider, placeRepositoryProvider,
        radikoRepositoryProvider, loginRepositoryProvider, geoAddressRepositoryProvider);
  }

  /**
   * Resolves every provider in argument order and builds one view model; a provider that throws
   * stops the build before the constructor runs.
   */
  public static HomeViewModel newInstance(Provider<? extends Context> context,
      Provider<? extends SheetController> state,
      Provider<? extends CommandRepository> commandRepository,
      Provider<? extends DeskHomeWeatherRepository> weatherRepository,
      Provider<? extends LineMessengerRepository> lineMessengerRepository,
      Provider<? extends NotificationRepository> notificationRepository,
      Provider<? extends MusicRepository> musicRepository,
      Provider<? extends HomeRepository> homeRepository,
      Provider<? extends PlaceRepository> placeRepository,
      Provider<? extends RadikoRepository> radikoRepository,
      Provider<? extends LoginRepository> loginRepository,
      Provider<? extends GeoAddressRepository> geoAddressRepository) {
    // Java evaluates these get() calls left to right, so context is resolved first and
    // geoAddressRepository last; the returned values are passed straight through without checks.
    return new HomeViewModel(context.get(), state.get(), commandRepository.get(),
        weatherRepository.get(), lineMessengerRepository.get(), notificationRepository.get(),
        musicRepository.get(), homeRepository.get(), placeRepository.get(), radikoRepository.get(),
        loginRepository.get(), geoAddressRepository.get());
  }

  /**
   * Each call yields a new HomeViewModel because newInstance() always calls the constructor. For
   * example, two calls give two distinct view models even when every provider returns the same
   * repository instances.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(contextProvider, stateProvider, commandRepositoryProvider,
        weatherRepositoryProvider, lineMessengerRepositoryProvider, notificationRepositoryProvider,
        musicRepositoryProvider,
        homeRepositoryProvider, placeRepositoryProvider, radikoRepositoryProvider,
        loginRepositoryProvider, geoAddressRepositoryProvider);
  }
}
