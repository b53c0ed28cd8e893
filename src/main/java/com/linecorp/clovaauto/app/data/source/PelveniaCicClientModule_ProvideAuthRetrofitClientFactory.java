/*
 * Supplies Dagger with a Retrofit through three steps. get() passes its stored module and two
 * providers to provideInstance, provideInstance resolves both providers, and the static proxy
 * calls the module and refuses a null result. The factory holds no Retrofit itself, so each get()
 * repeats the whole chain.
 */
package com.linecorp.clovaauto.app.data.source;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit from module.provideAuthRetrofitClient, which needs both an OkHttpClient and
 * a PelveniaEnvironment.
 */
public final class PelveniaCicClientModule_ProvideAuthRetrofitClientFactory implements Factory<Retrofit> {
  private final PelveniaCicClientModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Resolved on every get(), like the client provider, and never earlier.
   */
  private final Provider<PelveniaEnvironment> environmentProvider;

  public PelveniaCicClientModule_ProvideAuthRetrofitClientFactory(PelveniaCicClientModule module,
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
    // Java evaluates arguments left to right, so the OkHttpClient is resolved before the
    // PelveniaEnvironment; if resolving the client throws, the environment provider is never
    // asked.
    return proxyProvideAuthRetrofitClient(module, okHttpClientProvider.get(), environmentProvider.get());
  }

  public static PelveniaCicClientModule_ProvideAuthRetrofitClientFactory create(
      PelveniaCicClientModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<PelveniaEnvironment> environmentProvider) {
    // Only wraps the constructor; all three arguments are stored without checks, so a null
    // provider fails at the first get().
    return new PelveniaCicClientModule_ProvideAuthRetrofitClientFactory(module, okHttpClientProvider, environmentProvider);
  }

  public static Retrofit proxyProvideAuthRetrofitClient(PelveniaCicClientModule instance,
      OkHttpClient okHttpClient, PelveniaEnvironment environment) {
    // Throws NullPointerException with this message when provideAuthRetrofitClient returns null.
    return Preconditions.checkNotNull(instance.provideAuthRetrofitClient(okHttpClient, environment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
