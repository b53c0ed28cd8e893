/*
 * Supplies the weather service from the module, built on a Retrofit instance fetched from its
 * provider. The flow is the same as in the agreement and command service factories, with only the
 * module method changed.
 */
package com.linecorp.clovaauto.app.data.source;

import com.linecorp.clovaauto.app.data.weather.DeskHomeWeatherService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PelveniaCicClientModule_DeskHomeWeatherServiceFactory implements Factory<DeskHomeWeatherService> {
  private final PelveniaCicClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PelveniaCicClientModule_DeskHomeWeatherServiceFactory(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeskHomeWeatherService get() {
    // Each call repeats both the Retrofit lookup and the module call, so no service is cached.
    return provideInstance(module, retrofitProvider);
  }

  public static DeskHomeWeatherService provideInstance(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyDeskHomeWeatherService(module, retrofitProvider.get());
  }

  public static PelveniaCicClientModule_DeskHomeWeatherServiceFactory create(
      PelveniaCicClientModule module, Provider<Retrofit> retrofitProvider) {
    // Builds the factory without touching either dependency.
    return new PelveniaCicClientModule_DeskHomeWeatherServiceFactory(module, retrofitProvider);
  }

  public static DeskHomeWeatherService proxyDeskHomeWeatherService(PelveniaCicClientModule module,
      Retrofit retrofit) {
    // Throws NullPointerException with the given message when the module returns null.
    return Preconditions.checkNotNull(module.deskHomeWeatherService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
