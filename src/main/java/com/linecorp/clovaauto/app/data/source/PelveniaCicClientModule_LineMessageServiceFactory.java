/*
 * Hands Dagger a LineMessengerService produced by the module's lineMessageService method from a
 * Retrofit taken out of the injected provider. Calls flow from get() to provideInstance to the
 * static proxy, and only the proxy touches the module.
 */
package com.linecorp.clovaauto.app.data.source;

import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PelveniaCicClientModule_LineMessageServiceFactory implements Factory<LineMessengerService> {
  private final PelveniaCicClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Stores both arguments as given, with no checks; a null provider fails only later, when get()
   * first resolves it.
   */
  public PelveniaCicClientModule_LineMessageServiceFactory(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LineMessengerService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static LineMessengerService provideInstance(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyLineMessageService(module, retrofitProvider.get());
  }

  public static PelveniaCicClientModule_LineMessageServiceFactory create(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PelveniaCicClientModule_LineMessageServiceFactory(module, retrofitProvider);
  }

  public static LineMessengerService proxyLineMessageService(PelveniaCicClientModule instance,
      Retrofit retrofit) {
    // A null from lineMessageService becomes a NullPointerException with this message, so no null
    // service is handed out.
    return Preconditions.checkNotNull(instance.lineMessageService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
