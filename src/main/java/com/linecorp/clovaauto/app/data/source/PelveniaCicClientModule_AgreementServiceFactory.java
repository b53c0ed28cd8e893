/*
 * Turns a Retrofit instance into the agreement service through the module's method and rejects a
 * null result.
 */
package com.linecorp.clovaauto.app.data.source;

import com.linecorp.clovaauto.app.data.agreement.AgreementService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Gets AgreementService from PelveniaCicClientModule.agreementService, using the Retrofit from its
 * provider. The module is called again on each get().
 */
public final class PelveniaCicClientModule_AgreementServiceFactory implements Factory<AgreementService> {
  /**
   * The module is held for the factory's lifetime and supplies the service on each call.
   */
  private final PelveniaCicClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PelveniaCicClientModule_AgreementServiceFactory(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AgreementService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AgreementService provideInstance(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is consulted first, and its result is passed straight to the module.
    return proxyAgreementService(module, retrofitProvider.get());
  }

  public static PelveniaCicClientModule_AgreementServiceFactory create(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    // Captures the module and provider without resolving either.
    return new PelveniaCicClientModule_AgreementServiceFactory(module, retrofitProvider);
  }

  public static AgreementService proxyAgreementService(PelveniaCicClientModule module,
      Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers never receive a null service.
    return Preconditions.checkNotNull(module.agreementService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
