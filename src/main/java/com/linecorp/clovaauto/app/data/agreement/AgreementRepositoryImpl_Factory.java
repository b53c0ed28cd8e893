/*
 * Produces AgreementRepositoryImpl objects around an AgreementService. get and provideInstance
 * resolve the service provider at call time and build a new repository each time.
 * newAgreementRepositoryImpl does the same from a service already in hand, and create wraps a
 * provider into a factory.
 */
package com.linecorp.clovaauto.app.data.agreement;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgreementRepositoryImpl_Factory implements Factory<AgreementRepositoryImpl> {
  private final Provider<AgreementService> serviceProvider;

  public AgreementRepositoryImpl_Factory(Provider<AgreementService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AgreementRepositoryImpl get() {
    return provideInstance(serviceProvider);
  }

  public static AgreementRepositoryImpl_Factory create(
      Provider<AgreementService> serviceProvider) {
    return new AgreementRepositoryImpl_Factory(serviceProvider);
  }

  public static AgreementRepositoryImpl provideInstance(Provider<AgreementService> serviceProvider) {
    // The provider is asked once per repository built.
    return new AgreementRepositoryImpl(serviceProvider.get());
  }

  public static AgreementRepositoryImpl newAgreementRepositoryImpl(AgreementService service) {
    return new AgreementRepositoryImpl(service);
  }
}
