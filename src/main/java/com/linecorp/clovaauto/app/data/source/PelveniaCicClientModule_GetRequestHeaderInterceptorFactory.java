/*
 * Builds the request-header interceptor through the module from a login manager and network info,
 * each taken from its own provider. Its inputs match the types of the login-manager and
 * network-info factories, and its output is the type both HTTP client factories take. Every get()
 * resolves both providers and calls the module again.
 */
package com.linecorp.clovaauto.app.data.source;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;
import ai.pelvenia.cic.clientlib.internal.network.CicNetworkInfo;

import com.linecorp.clovaauto.app.data.source.remote.RequestHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PelveniaCicClientModule_GetRequestHeaderInterceptorFactory implements Factory<RequestHeaderInterceptor> {
  private final PelveniaCicClientModule module;

  /**
   * Along with the network-info provider, this is resolved fresh on every get().
   */
  private final Provider<PelveniaLoginManager> loginManagerProvider;

  private final Provider<CicNetworkInfo> cicNetworkInfoProvider;

  public PelveniaCicClientModule_GetRequestHeaderInterceptorFactory(PelveniaCicClientModule module,
      Provider<PelveniaLoginManager> loginManagerProvider,
      Provider<CicNetworkInfo> cicNetworkInfoProvider) {
    this.module = module;
    this.loginManagerProvider = loginManagerProvider;
    this.cicNetworkInfoProvider = cicNetworkInfoProvider;
  }

  @Override
  public RequestHeaderInterceptor get() {
    // A new interceptor is built on every call.
    return provideInstance(module, loginManagerProvider, cicNetworkInfoProvider);
  }

  public static RequestHeaderInterceptor provideInstance(PelveniaCicClientModule module,
      Provider<PelveniaLoginManager> loginManagerProvider,
      Provider<CicNetworkInfo> cicNetworkInfoProvider) {
    // The login manager is fetched before the network info, because Java evaluates arguments left
    // to right, so an exception from the first provider leaves the second untouched.
    return proxyGetRequestHeaderInterceptor(module, loginManagerProvider.get(), cicNetworkInfoProvider.get());
  }

  public static PelveniaCicClientModule_GetRequestHeaderInterceptorFactory create(
      PelveniaCicClientModule module, Provider<PelveniaLoginManager> loginManagerProvider,
      Provider<CicNetworkInfo> cicNetworkInfoProvider) {
    // Stores the module and both providers, and nothing is fetched until get().
    return new PelveniaCicClientModule_GetRequestHeaderInterceptorFactory(module, loginManagerProvider, cicNetworkInfoProvider);
  }

  public static RequestHeaderInterceptor proxyGetRequestHeaderInterceptor(
      PelveniaCicClientModule module, PelveniaLoginManager loginManager,
      CicNetworkInfo cicNetworkInfo) {
    // A null interceptor from the module throws NullPointerException, so code using this path
    // never receives null.
    return Preconditions.checkNotNull(module.getRequestHeaderInterceptor(loginManager, cicNetworkInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
