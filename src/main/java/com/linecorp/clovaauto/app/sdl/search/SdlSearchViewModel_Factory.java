/*
 * Builds SdlSearchViewModel objects from five stored providers: create or the constructor keeps
 * them, and each get call resolves every provider once and passes the results to a new view model.
 * newSdlSearchViewModel performs the same construction for callers that already hold the five
 * dependencies, without going through any provider.
 */
package com.linecorp.clovaauto.app.sdl.search;

import android.content.Context;

import places.search.PoiSearchService;
import app.map.data.repository.CategoryRepository;
import app.category.data.HistoryService;
import app.category.data.UserLocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SdlSearchViewModel_Factory implements Factory<SdlSearchViewModel> {
  /**
   * The providers are kept unresolved, so dependencies are fetched only when a view model is
   * requested, not when this factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PoiSearchService> poiRepositoryProvider;

  private final Provider<HistoryService> historyRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<UserLocationRepository> userLocationRepositoryProvider;

  public SdlSearchViewModel_Factory(Provider<Context> contextProvider,
      Provider<PoiSearchService> poiRepositoryProvider,
      Provider<HistoryService> historyRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<UserLocationRepository> userLocationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.userLocationRepositoryProvider = userLocationRepositoryProvider;
  }

  /**
   * Returns a fresh SdlSearchViewModel on every call, because neither this method nor
   * provideInstance keeps the result.
   */
  @Override
  public SdlSearchViewModel get() {
    return provideInstance(contextProvider, poiRepositoryProvider, historyRepositoryProvider, categoryRepositoryProvider, userLocationRepositoryProvider);
  }

  public static SdlSearchViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PoiSearchService> poiRepositoryProvider,
      Provider<HistoryService> historyRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<UserLocationRepository> userLocationRepositoryProvider) {
    return new SdlSearchViewModel_Factory(contextProvider, poiRepositoryProvider, historyRepositoryProvider, categoryRepositoryProvider, userLocationRepositoryProvider);
  }

  /**
   * Skips the providers entirely; the arguments go straight to the constructor in the same order,
   * with no null checks here.
   */
  public static SdlSearchViewModel newSdlSearchViewModel(Context context,
      PoiSearchService poiRepository, HistoryService historyRepository,
      CategoryRepository categoryRepository, UserLocationRepository userLocationRepository) {
    return new SdlSearchViewModel(context, poiRepository, historyRepository, categoryRepository, userLocationRepository);
  }

  public static SdlSearchViewModel provideInstance(Provider<Context> contextProvider,
      Provider<PoiSearchService> poiRepositoryProvider,
      Provider<HistoryService> historyRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<UserLocationRepository> userLocationRepositoryProvider) {
    // Java evaluates these arguments left to right, so the context provider is asked first and the
    // user location provider last; if one throws, the later providers are not called and no view
    // model is built.
    return new SdlSearchViewModel(contextProvider.get(), poiRepositoryProvider.get(), historyRepositoryProvider.get(), categoryRepositoryProvider.get(), userLocationRepositoryProvider.get());
  }
}
