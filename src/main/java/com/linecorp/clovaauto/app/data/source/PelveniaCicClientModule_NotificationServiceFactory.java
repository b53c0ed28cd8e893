/*
 * Hands Dagger a NotificationService created by the module's notificationService method. get()
 * resolves a Retrofit through provideInstance and passes it with the stored module to the static
 * proxy. The proxy returns the module's result only after confirming it is non-null.
 */
package com.linecorp.clovaauto.app.data.source;

import com.linecorp.clovaauto.app.data.notification.NotificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PelveniaCicClientModule_NotificationServiceFactory implements Factory<NotificationService> {
  /**
   * Supplies the notificationService method; the same module object serves every get() on this
   * factory.
   */
  private final PelveniaCicClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PelveniaCicClientModule_NotificationServiceFactory(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static NotificationService provideInstance(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: every call resolves the provider and calls the module again.
    return proxyNotificationService(module, retrofitProvider.get());
  }

  public static PelveniaCicClientModule_NotificationServiceFactory create(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PelveniaCicClientModule_NotificationServiceFactory(module, retrofitProvider);
  }

  public static NotificationService proxyNotificationService(PelveniaCicClientModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.notificationService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
