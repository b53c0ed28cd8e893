package com.linecorp.clovaauto.app.media.music;

import android.content.Context;

import com.linecorp.clovaauto.app.data.music.MusicRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MusicContextRepositoryFactory implements Factory<MusicModel> {

  private final Provider<Context> contextProvider;

  private final Provider<MusicRepository> musicRepositoryProvider;

  /**
   * Only stores the providers. No dependency is resolved until get() is called.
   */
  public MusicContextRepositoryFactory(Provider<Context> contextProvider,
      Provider<MusicRepository> musicRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
  }

  public static MusicContextRepositoryFactory create(Provider<Context> contextProvider,
      Provider<MusicRepository> musicRepositoryProvider) {
    return new MusicContextRepositoryFactory(contextProvider, musicRepositoryProvider);
  }

  /**
   * Arguments are evaluated left to right, so the context is resolved before the repository. If
   * either get() throws, no MusicModel is built.
   */
  public static MusicModel newInstance(Provider<Context> context,
      Provider<MusicRepository> musicRepository) {
    return new MusicModel(context.get(), musicRepository.get());
  }

  /**
   * Every call builds a new MusicModel.
   */
  @Override
  public MusicModel get() {
    return newInstance(contextProvider, musicRepositoryProvider);
  }
}
