/*
 * Builds a second HTTP client from the same interceptor type through a separate module method. The
 * two client factories differ only in which module method they call, and each resolves the
 * interceptor on every request.
 */
package com.linecorp.clovaauto.app.data.source;

import com.linecorp.clovaauto.app.data.source.remote.RequestHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class PelveniaCicClientModule_GetOkHttpClientNoRedirectFactory implements Factory<OkHttpClient> {
  private final PelveniaCicClientModule module;

  private final Provider<RequestHeaderInterceptor> requestHeaderInterceptorProvider;

  public PelveniaCicClientModule_GetOkHttpClientNoRedirectFactory(PelveniaCicClientModule module,
      Provider<RequestHeaderInterceptor> requestHeaderInterceptorProvider) {
    this.module = module;
    this.requestHeaderInterceptorProvider = requestHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get() obtains an interceptor from the provider and asks the module for a new client, so
    // no client is cached.
    return provideInstance(module, requestHeaderInterceptorProvider);
  }

  public static OkHttpClient provideInstance(PelveniaCicClientModule module,
      Provider<RequestHeaderInterceptor> requestHeaderInterceptorProvider) {
    return proxyGetOkHttpClientNoRedirect(module, requestHeaderInterceptorProvider.get());
  }

  public static PelveniaCicClientModule_GetOkHttpClientNoRedirectFactory create(
      PelveniaCicClientModule module,
      Provider<RequestHeaderInterceptor> requestHeaderInterceptorProvider) {
    // Captures the module and provider without resolving either.
    return new PelveniaCicClientModule_GetOkHttpClientNoRedirectFactory(module, requestHeaderInterceptorProvider);
  }

  public static OkHttpClient proxyGetOkHttpClientNoRedirect(PelveniaCicClientModule module,
      RequestHeaderInterceptor requestHeaderInterceptor) {
    // NullPointerException with this message is thrown if the module returns null.
    return Preconditions.checkNotNull(module.getOkHttpClientNoRedirect(requestHeaderInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
