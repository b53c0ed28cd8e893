/*
 * Dagger factory for HistoryRepository: each get call passes the held PlacesService provider to
 * newInstance, which calls its get and builds a new repository from the result, so this factory
 * caches no repository.
 */
package app.category.data;

import com.linecorp.clovaauto.common.data.poi.PlacesService;

import javax.inject.Provider;

public final class HistoryRepositoryFactory implements dagger.internal.Factory<HistoryRepository> {
  private final Provider<PlacesService> provider;

  public HistoryRepositoryFactory(Provider<PlacesService> provider) {
    this.provider = provider;
  }

  public static HistoryRepositoryFactory create(Provider<PlacesService> provider) {
    return new HistoryRepositoryFactory(provider);
  }

  public static HistoryRepository newInstance(Provider<PlacesService> placesService) {
    return new HistoryRepository(placesService.get());
  }

  @Override
  public HistoryRepository get() {
    return newInstance(provider);
  }
}
