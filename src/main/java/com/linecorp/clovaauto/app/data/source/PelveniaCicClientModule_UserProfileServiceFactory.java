/*
 * Hands Dagger a UserProfileService built by the module's userProfileService method from a
 * Retrofit. get() delegates to provideInstance, which resolves the provider, and then to the
 * static proxy, which is also callable directly with a Retrofit already in hand.
 */
package com.linecorp.clovaauto.app.data.source;

import com.linecorp.clovaauto.app.data.profile.UserProfileService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PelveniaCicClientModule_UserProfileServiceFactory implements Factory<UserProfileService> {
  /**
   * Same module object for every get(); its userProfileService method creates the result.
   */
  private final PelveniaCicClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PelveniaCicClientModule_UserProfileServiceFactory(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserProfileService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static UserProfileService provideInstance(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    // Each call resolves the provider and calls the module again; this factory caches nothing.
    return proxyUserProfileService(module, retrofitProvider.get());
  }

  public static PelveniaCicClientModule_UserProfileServiceFactory create(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PelveniaCicClientModule_UserProfileServiceFactory(module, retrofitProvider);
  }

  public static UserProfileService proxyUserProfileService(PelveniaCicClientModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException with this message when userProfileService returns null.
    return Preconditions.checkNotNull(instance.userProfileService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
