/*
 * Builds the profile repository from a provider of its service. The instance method and the static
 * helpers all end in the same constructor call, and only the order in which the service is
 * obtained differs.
 */
package com.linecorp.clovaauto.app.data.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileRepositoryImpl_Factory implements Factory<UserProfileRepositoryImpl> {
  private final Provider<UserProfileService> serviceProvider;

  public UserProfileRepositoryImpl_Factory(Provider<UserProfileService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserProfileRepositoryImpl get() {
    return provideInstance(serviceProvider);
  }

  public static UserProfileRepositoryImpl provideInstance(
      Provider<UserProfileService> serviceProvider) {
    return new UserProfileRepositoryImpl(serviceProvider.get());
  }

  public static UserProfileRepositoryImpl_Factory create(
      Provider<UserProfileService> serviceProvider) {
    return new UserProfileRepositoryImpl_Factory(serviceProvider);
  }

  /**
   * Skips the provider entirely when a caller already holds a service.
   */
  public static UserProfileRepositoryImpl newUserProfileRepositoryImpl(
      UserProfileService service) {
    return new UserProfileRepositoryImpl(service);
  }
}
