/*
 * Hands Dagger a LineMusicService built by the module's lineMusicService method. get() forwards to
 * provideInstance, which pulls a Retrofit from the provider and passes it, together with the
 * module, to the static proxy.
 */
package com.linecorp.clovaauto.app.data.source;

import com.linecorp.clovaauto.app.data.linemusic.LineMusicService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PelveniaCicClientModule_LineMusicServiceFactory implements Factory<LineMusicService> {
  private final PelveniaCicClientModule module;

  /**
   * Not resolved in the constructor; each get() call asks it for a Retrofit at that moment.
   */
  private final Provider<Retrofit> retrofitProvider;

  public PelveniaCicClientModule_LineMusicServiceFactory(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LineMusicService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static LineMusicService provideInstance(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyLineMusicService(module, retrofitProvider.get());
  }

  public static PelveniaCicClientModule_LineMusicServiceFactory create(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PelveniaCicClientModule_LineMusicServiceFactory(module, retrofitProvider);
  }

  public static LineMusicService proxyLineMusicService(PelveniaCicClientModule instance,
      Retrofit retrofit) {
    // Fails with NullPointerException and this message when the module returns null, so callers
    // never receive a null service.
    return Preconditions.checkNotNull(instance.lineMusicService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
