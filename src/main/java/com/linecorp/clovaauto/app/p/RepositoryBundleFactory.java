package com.linecorp.clovaauto.app.p;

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

import javax.inject.Provider;

import app.ui.common.SheetController;
import dagger.internal.Factory;
import jp.co.ralmetro.hmi.data.geo.GeoAddressRepository;

/**
 * Builds a HomeViewModel from twelve providers. The constructor, create() and newInstance() take
 * them in the same order. Each provider has a distinct type, so swapping two arguments in create()
 * or get() fails to compile instead of misrouting a dependency.
 */
public final class RepositoryBundleFactory implements Factory<HomeViewModel> {

  private final Provider<Context> contextProvider;
  /**
   * Supplies the SheetController that becomes HomeViewModel's second argument.
   */
  private final Provider<SheetController> stateProvider;
  private final Provider<CommandRepository> commandRepositoryProvider;
  private final Provider<DeskHomeWeatherRepository> weatherRepositoryProvider;
  private final Provider<LineMessengerRepository> lineMessengerRepositoryProvider;
  private final Provider<NotificationRepository> notificationRepositoryProvider;
  private final Provider<MusicRepository> musicRepositoryProvider;
  private final Provider<HomeRepository> homeRepositoryProvider;
  private final Provider<PlaceRepository> placeRepositoryProvider;
  private final Provider<RadikoRepository> radikoRepositoryProvider;
  private final Provider<LoginRepository> loginRepositoryProvider;
  private final Provider<GeoAddressRepository> geoAddressRepositoryProvider;

  /**
   * Only stores the providers without calling them. No dependency is resolved until get() runs.
   */
  public RepositoryBundleFactory(Provider<Context> contextProvider,
      Provider<SheetController> stateProvider,
      Provider<CommandRepository> commandRepositoryProvider,
      Provider<DeskHomeWeatherRepository> weatherRepositoryProvider,
      Provider<LineMessengerRepository> lineMessengerRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<RadikoRepository> radikoRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<GeoAddressRepository> geoAddressRepositoryProvider) {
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
   * Adds no checks of its own. A null provider is only noticed when newInstance() calls get() on
   * it.
   */
  public static RepositoryBundleFactory create(Provider<Context> contextProvider,
      Provider<SheetController> stateProvider,
      Provider<CommandRepository> commandRepositoryProvider,
      Provider<DeskHomeWeatherRepository> weatherRepositoryProvider,
      Provider<LineMessengerRepository> lineMessengerRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<RadikoRepository> radikoRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<GeoAddressRepository> geoAddressRepositoryProvider) {
    return new RepositoryBundleFactory(contextProvider, stateProvider, commandRepositoryProvider,
        weatherRepositoryProvider, lineMessengerRepositoryProvider, notificationRepositoryProvider,
        musicRepositoryProvider, homeRepositoryProvider, placeRepositoryProvider,
        radikoRepositoryProvider, loginRepositoryProvider, geoAddressRepositoryProvider);
  }

  public static HomeViewModel newInstance(Provider<Context> context,
      Provider<SheetController> state,
      Provider<CommandRepository> commandRepository,
      Provider<DeskHomeWeatherRepository> weatherRepository,
      Provider<LineMessengerRepository> lineMessengerRepository,
      Provider<NotificationRepository> notificationRepository,
      Provider<MusicRepository> musicRepository,
      Provider<HomeRepository> homeRepository,
      Provider<PlaceRepository> placeRepository,
      Provider<RadikoRepository> radikoRepository,
      Provider<LoginRepository> loginRepository,
      Provider<GeoAddressRepository> geoAddressRepository) {
    // Java evaluates these get() calls left to right, so the context is resolved first and
    // geoAddressRepository last. If any get() throws, the rest are not called and no view model is
    // built.
    return new HomeViewModel(context.get(), state.get(), commandRepository.get(),
        weatherRepository.get(), lineMessengerRepository.get(), notificationRepository.get(),
        musicRepository.get(), homeRepository.get(), placeRepository.get(), radikoRepository.get(),
        loginRepository.get(), geoAddressRepository.get());
  }

  /**
   * Nothing is cached. Each call resolves all twelve providers again and constructs a new
   * HomeViewModel from what they return at that moment.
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
