/*
 * Builds the HTTP client by passing a request-header interceptor, taken from its provider, to the
 * module's client method. The client therefore depends on the interceptor, whose own factory takes
 * a login manager and network info.
 */
package com.linecorp.clovaauto.app.data.source;

import com.linecorp.clovaauto.app.data.source.remote.RequestHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class PelveniaCicClientModule_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  private final PelveniaCicClientModule module;

  /**
   * Not resolved until get() or provideInstance runs.
   */
  private final Provider<RequestHeaderInterceptor> requestHeaderInterceptorProvider;

  public PelveniaCicClientModule_GetOkHttpClientFactory(PelveniaCicClientModule module,
      Provider<RequestHeaderInterceptor> requestHeaderInterceptorProvider) {
    this.module = module;
    this.requestHeaderInterceptorProvider = requestHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, requestHeaderInterceptorProvider);
  }

  public static OkHttpClient provideInstance(PelveniaCicClientModule module,
      Provider<RequestHeaderInterceptor> requestHeaderInterceptorProvider) {
    // The interceptor is fetched before the module is called, so a failure in the provider stops
    // the client from being built.
    return proxyGetOkHttpClient(module, requestHeaderInterceptorProvider.get());
  }

  public static PelveniaCicClientModule_GetOkHttpClientFactory create(PelveniaCicClientModule module,
      Provider<RequestHeaderInterceptor> requestHeaderInterceptorProvider) {
    // Captures the module and provider without resolving either.
    return new PelveniaCicClientModule_GetOkHttpClientFactory(module, requestHeaderInterceptorProvider);
  }

  public static OkHttpClient proxyGetOkHttpClient(PelveniaCicClientModule module,
      RequestHeaderInterceptor requestHeaderInterceptor) {
    // A null client from the module causes NullPointerException with this message.
    return Preconditions.checkNotNull(module.getOkHttpClient(requestHeaderInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
