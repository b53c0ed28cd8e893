package com.linecorp.clovaauto.app.media.music;

import android.content.Context;

import com.linecorp.clovaauto.app.data.music.MusicRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MusicViewModel_Factory implements Factory<MusicViewModel> {

  private final Provider<? extends Context> contextProvider;

  private final Provider<? extends MusicRepository> musicRepositoryProvider;

  /**
   * Only stores the providers. No dependency is resolved until get() is called.
   */
  public MusicViewModel_Factory(Provider<? extends Context> contextProvider,
      Provider<? extends MusicRepository> musicRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
  }

  public static MusicViewModel_Factory create(Provider<? extends Context> contextProvider,
      Provider<? extends MusicRepository> musicRepositoryProvider) {
    return new MusicViewModel_Factory(contextProvider, musicRepositoryProvider);
  }

  /**
   * Arguments are evaluated left to right, so the context is resolved before the repository. If
   * either get() throws, no MusicViewModel is built.
   */
  public static MusicViewModel newInstance(Provider<? extends Context> context,
      Provider<? extends MusicRepository> musicRepository) {
    return new MusicViewModel(context.get(), musicRepository.get());
  }

  /**
   * Every call builds a new MusicViewModel.
   */
  @Override
  public MusicViewModel get() {
    return newInstance(contextProvider, musicRepositoryProvider);
  }
}
