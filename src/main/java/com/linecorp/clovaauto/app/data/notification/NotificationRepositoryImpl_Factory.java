/*
 * Dagger factory that creates a notification repository from a provider of the notification
 * service. Every get() pulls a service from the provider and wraps it in a new repository, so
 * repositories are not reused across calls.
 */
package com.linecorp.clovaauto.app.data.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepositoryImpl_Factory implements Factory<NotificationRepositoryImpl> {
  /**
   * Stored as a Provider so that each get() resolves the service anew instead of fixing it at
   * construction.
   */
  private final Provider<NotificationService> serviceProvider;

  public NotificationRepositoryImpl_Factory(Provider<NotificationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NotificationRepositoryImpl get() {
    return provideInstance(serviceProvider);
  }

  /**
   * The static variant lets generated code build a repository without a factory instance.
   */
  public static NotificationRepositoryImpl provideInstance(
      Provider<NotificationService> serviceProvider) {
    return new NotificationRepositoryImpl(serviceProvider.get());
  }

  /**
   * Only stores the provider; no service is requested until get() runs.
   */
  public static NotificationRepositoryImpl_Factory create(
      Provider<NotificationService> serviceProvider) {
    return new NotificationRepositoryImpl_Factory(serviceProvider);
  }

  /**
   * For callers that already hold a notification service and need no provider.
   */
  public static NotificationRepositoryImpl newNotificationRepositoryImpl(
      NotificationService service) {
    return new NotificationRepositoryImpl(service);
  }
}
