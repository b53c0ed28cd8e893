/*
 * Builds RadikoViewModel objects for Dagger from two stored providers, one for a Context and one
 * for a RadikoRepository; get() forwards both providers to newInstance, which constructs the view
 * model.
 */
package com.linecorp.clovaauto.app.media.radiko;

import android.content.Context;

import com.linecorp.clovaauto.app.data.radiko.RadikoRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RadikoViewModel_Factory implements Factory<RadikoViewModel> {

  /**
   * Read only inside newInstance, so the Context is resolved per construction.
   */
  private final Provider<? extends Context> contextProvider;

  /**
   * Read alongside the Context provider, once for each view model built.
   */
  private final Provider<? extends RadikoRepository> radikoRepositoryProvider;

  public RadikoViewModel_Factory(Provider<? extends Context> contextProvider,
      Provider<? extends RadikoRepository> radikoRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.radikoRepositoryProvider = radikoRepositoryProvider;
  }

  public static RadikoViewModel_Factory create(Provider<? extends Context> contextProvider,
      Provider<? extends RadikoRepository> radikoRepositoryProvider) {
    return new RadikoViewModel_Factory(contextProvider, radikoRepositoryProvider);
  }

  public static RadikoViewModel newInstance(Provider<? extends Context> context,
      Provider<? extends RadikoRepository> radikoRepository) {
    // Java evaluates arguments left to right, so the Context is fetched before the repository, and
    // every call yields a new RadikoViewModel.
    return new RadikoViewModel(context.get(), radikoRepository.get());
  }

  @Override
  public RadikoViewModel get() {
    return newInstance(contextProvider, radikoRepositoryProvider);
  }
}
