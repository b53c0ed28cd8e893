package com.linecorp.clovaauto.app.media.radiko;

import android.content.Context;

import com.linecorp.clovaauto.app.data.radiko.RadikoRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RadikoContextRepositoryFactory implements Factory<RadikoViewModel> {

  private final Provider<Context> contextProvider;

  private final Provider<RadikoRepository> radikoRepositoryProvider;

  /**
   * Only stores the providers. No dependency is resolved until get() is called.
   */
  public RadikoContextRepositoryFactory(Provider<Context> contextProvider,
      Provider<RadikoRepository> radikoRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.radikoRepositoryProvider = radikoRepositoryProvider;
  }

  public static RadikoContextRepositoryFactory create(Provider<Context> contextProvider,
      Provider<RadikoRepository> radikoRepositoryProvider) {
    return new RadikoContextRepositoryFactory(contextProvider, radikoRepositoryProvider);
  }

  /**
   * Arguments are evaluated left to right, so the context is resolved before the repository. If
   * either get() throws, no RadikoViewModel is built.
   */
  public static RadikoViewModel newInstance(Provider<Context> context,
      Provider<RadikoRepository> radikoRepository) {
    return new RadikoViewModel(context.get(), radikoRepository.get());
  }

  /**
   * Every call builds a new RadikoViewModel.
   */
  @Override
  public RadikoViewModel get() {
    return newInstance(contextProvider, radikoRepositoryProvider);
  }
}
