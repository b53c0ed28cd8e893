/*
 * Hands Dagger a PimsCalendarService built by the module's pimsCalendarService method from a
 * Retrofit. The path runs from get() to provideInstance, which resolves the Retrofit provider, and
 * then to the static proxy, which calls the module and rejects a null result.
 */
package com.linecorp.clovaauto.app.data.source;

import com.linecorp.clovaauto.app.data.calendar.PimsCalendarService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PelveniaCicClientModule_PimsCalendarServiceFactory implements Factory<PimsCalendarService> {
  private final PelveniaCicClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PelveniaCicClientModule_PimsCalendarServiceFactory(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    // No argument is checked here; a null module surfaces as a NullPointerException inside the
    // proxy on the first get().
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PimsCalendarService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static PimsCalendarService provideInstance(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyPimsCalendarService(module, retrofitProvider.get());
  }

  public static PelveniaCicClientModule_PimsCalendarServiceFactory create(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PelveniaCicClientModule_PimsCalendarServiceFactory(module, retrofitProvider);
  }

  public static PimsCalendarService proxyPimsCalendarService(PelveniaCicClientModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException with this message if pimsCalendarService returns null.
    return Preconditions.checkNotNull(instance.pimsCalendarService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
