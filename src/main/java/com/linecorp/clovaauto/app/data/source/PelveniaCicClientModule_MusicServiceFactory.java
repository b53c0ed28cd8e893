/*
 * Hands Dagger a MusicService built by the module's musicService method from a Retrofit. The
 * instance method get() and the static provideInstance differ only in whether the module and
 * provider come from fields or from arguments, and both end in the static proxy.
 */
package com.linecorp.clovaauto.app.data.source;

import com.linecorp.clovaauto.app.data.music.MusicService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PelveniaCicClientModule_MusicServiceFactory implements Factory<MusicService> {
  private final PelveniaCicClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PelveniaCicClientModule_MusicServiceFactory(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MusicService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static MusicService provideInstance(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyMusicService(module, retrofitProvider.get());
  }

  public static PelveniaCicClientModule_MusicServiceFactory create(PelveniaCicClientModule module,
      Provider<Retrofit> retrofitProvider) {
    // Only wraps the constructor; it adds no checks and no caching.
    return new PelveniaCicClientModule_MusicServiceFactory(module, retrofitProvider);
  }

  public static MusicService proxyMusicService(PelveniaCicClientModule instance, Retrofit retrofit) {
    // The module call runs first; a null result then throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.musicService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
