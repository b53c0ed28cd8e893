/*
 * Hands Dagger a Retrofit built by the module's provideAppServerGateWayRetrofitClient method from
 * an OkHttpClient. get() forwards to provideInstance, which resolves the client provider and
 * passes the client and module to the static proxy. The result is the same type that the service
 * factories in this package draw from their Retrofit providers.
 */
package com.linecorp.clovaauto.app.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PelveniaCicClientModule_ProvideAppServerGateWayRetrofitClientFactory implements Factory<Retrofit> {
  private final PelveniaCicClientModule module;

  /**
   * Resolved on each get(), so the client used is whatever the provider yields at that call.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public PelveniaCicClientModule_ProvideAppServerGateWayRetrofitClientFactory(
      PelveniaCicClientModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static Retrofit provideInstance(PelveniaCicClientModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvideAppServerGateWayRetrofitClient(module, okHttpClientProvider.get());
  }

  public static PelveniaCicClientModule_ProvideAppServerGateWayRetrofitClientFactory create(
      PelveniaCicClientModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new PelveniaCicClientModule_ProvideAppServerGateWayRetrofitClientFactory(module, okHttpClientProvider);
  }

  public static Retrofit proxyProvideAppServerGateWayRetrofitClient(PelveniaCicClientModule instance,
      OkHttpClient okHttpClient) {
    // A null Retrofit from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAppServerGateWayRetrofitClient(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
