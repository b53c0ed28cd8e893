/*
 * Dagger factory for CategoryRepositoryImpl that holds a PlacesService provider. Each get call
 * builds a new repository from the provider's get result, and create and newInstance let generated
 * code build either the factory or a repository directly.
 */
package app.map.data.repository;

import app.category.data.CategoryRepositoryImpl;

import com.linecorp.clovaauto.common.data.poi.PlacesService;

import javax.inject.Provider;

public final class CategoryRepositoryImpl_Factory implements dagger.internal.Factory<CategoryRepositoryImpl> {
  private final Provider<PlacesService> provider;

  public CategoryRepositoryImpl_Factory(Provider<PlacesService> provider) {
    this.provider = provider;
  }

  public static CategoryRepositoryImpl_Factory create(Provider<PlacesService> provider) {
    return new CategoryRepositoryImpl_Factory(provider);
  }

  public static CategoryRepositoryImpl newInstance(Provider<PlacesService> placesService) {
    return new CategoryRepositoryImpl(placesService.get());
  }

  @Override
  public CategoryRepositoryImpl get() {
    return newInstance(provider);
  }
}
