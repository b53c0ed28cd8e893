/*
 * Produces a Retrofit on demand by chaining get() to provideInstance to the static proxy.
 * provideInstance turns the two stored providers into concrete values, and the proxy hands them to
 * the module and checks the result for null. No value is kept between calls, so each get() asks
 * both providers and the module again.
 */
package com.linecorp.clovaauto.app.data.source;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit from module.provideCicGateWayRetrofitClient using an OkHttpClient and a
 * PelveniaEnvironment.
 */
public final class PelveniaCicClientModule_ProvideCicGateWayRetrofitClientFactory implements Factory<Retrofit> {
  private final PelveniaCicClientModule module;

  /**
   * Asked for a client on each get(), not at construction.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<PelveniaEnvironment> environmentProvider;

  public PelveniaCicClientModule_ProvideCicGateWayRetrofitClientFactory(PelveniaCicClientModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<PelveniaEnvironment> environmentProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, okHttpClientProvider, environmentProvider);
  }

  public static Retrofit provideInstance(PelveniaCicClientModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<PelveniaEnvironment> environmentProvider) {
    // Arguments are evaluated left to right, so the client provider runs before the environment
    // provider; an exception from the first stops the second from being called.
    return proxyProvideCicGateWayRetrofitClient(module, okHttpClientProvider.get(), environmentProvider.get());
  }

  public static PelveniaCicClientModule_ProvideCicGateWayRetrofitClientFactory create(
      PelveniaCicClientModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<PelveniaEnvironment> environmentProvider) {
    // Plain constructor wrapper with no validation; a null module fails in the proxy on first use.
    return new PelveniaCicClientModule_ProvideCicGateWayRetrofitClientFactory(module, okHttpClientProvider, environmentProvider);
  }

  public static Retrofit proxyProvideCicGateWayRetrofitClient(PelveniaCicClientModule instance,
      OkHttpClient okHttpClient, PelveniaEnvironment environment) {
    // A null from provideCicGateWayRetrofitClient becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideCicGateWayRetrofitClient(okHttpClient, environment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
