/*
 * Yields a Retrofit through the same three-step chain as the other Retrofit factories in this
 * package. get() hands its stored module and two providers to provideInstance, which resolves each
 * provider, and the static proxy calls the module and refuses a null result. Because nothing is
 * cached here, every get() resolves both providers and calls the module afresh.
 */
package com.linecorp.clovaauto.app.data.source;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit from module.provideNoRedirectAuthRetrofitClient with an OkHttpClient and a
 * PelveniaEnvironment.
 */
public final class PelveniaCicClientModule_ProvideNoRedirectAuthRetrofitClientFactory implements Factory<Retrofit> {
  private final PelveniaCicClientModule module;

  /**
   * Resolved at get() time, so the client reflects the provider's answer at that call.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<PelveniaEnvironment> environmentProvider;

  public PelveniaCicClientModule_ProvideNoRedirectAuthRetrofitClientFactory(
      PelveniaCicClientModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<PelveniaEnvironment> environmentProvider) {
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
    // The OkHttpClient provider is called first because Java evaluates arguments left to right; if
    // it throws, the environment provider is never consulted.
    return proxyProvideNoRedirectAuthRetrofitClient(module, okHttpClientProvider.get(), environmentProvider.get());
  }

  public static PelveniaCicClientModule_ProvideNoRedirectAuthRetrofitClientFactory create(
      PelveniaCicClientModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<PelveniaEnvironment> environmentProvider) {
    // Only forwards to the constructor; no argument is validated, so a null provider surfaces at
    // the first get().
    return new PelveniaCicClientModule_ProvideNoRedirectAuthRetrofitClientFactory(module, okHttpClientProvider, environmentProvider);
  }

  public static Retrofit proxyProvideNoRedirectAuthRetrofitClient(PelveniaCicClientModule instance,
      OkHttpClient okHttpClient, PelveniaEnvironment environment) {
    // Throws NullPointerException carrying this message if provideNoRedirectAuthRetrofitClient
    // returns null.
    return Preconditions.checkNotNull(instance.provideNoRedirectAuthRetrofitClient(okHttpClient, environment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
