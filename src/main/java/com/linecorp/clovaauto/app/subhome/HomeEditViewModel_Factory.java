/*
 * Creates HomeEditViewModel from four providers: context, home repository, place repository and
 * user location repository. The constructor and create() only store them. get() passes them to
 * newInstance, which calls each provider once per view model, so nothing is cached here.
 */
package com.linecorp.clovaauto.app.subhome;

import android.content.Context;

import com.linecorp.clovaauto.app.data.home.HomeRepository;
import com.linecorp.clovaauto.app.data.places.PlaceRepository;

import app.category.data.UserLocationRepository;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeEditViewModel_Factory implements Factory<HomeEditViewModel> {
    private final Provider<? extends Context> contextProvider;
    private final Provider<? extends HomeRepository> homeRepositoryProvider;
    private final Provider<? extends PlaceRepository> placeRepositoryProvider;
    /**
     * Supplies the UserLocationRepository, the view model's fourth constructor argument.
     */
    private final Provider<? extends UserLocationRepository> itemProvider;

    /**
     * Keeps the providers without calling them; a provider that fails does so only when a view
     * model is built.
     */
    public HomeEditViewModel_Factory(
            Provider<? extends Context> contextProvider,
            Provider<? extends HomeRepository> homeRepositoryProvider,
            Provider<? extends PlaceRepository> placeRepositoryProvider,
            Provider<? extends UserLocationRepository> itemProvider) {
        this.contextProvider = contextProvider;
        this.homeRepositoryProvider = homeRepositoryProvider;
        this.placeRepositoryProvider = placeRepositoryProvider;
        this.itemProvider = itemProvider;
    }

    /**
     * Static equivalent of the constructor, for the code that wires the graph.
     */
    public static HomeEditViewModel_Factory create(
            Provider<? extends Context> contextProvider,
            Provider<? extends HomeRepository> homeRepositoryProvider,
            Provider<? extends PlaceRepository> placeRepositoryProvider,
            Provider<? extends UserLocationRepository> itemProvider) {
        return new HomeEditViewModel_Factory(
                contextProvider,
                homeRepositoryProvider,
                placeRepositoryProvider,
                itemProvider);
    }

    /**
     * Providers are called in parameter order, and their results go to the constructor in that
     * same order: context, home repository, place repository, user location repository.
     */
    public static HomeEditViewModel newInstance(
            Provider<? extends Context> contextProvider,
            Provider<? extends HomeRepository> homeRepositoryProvider,
            Provider<? extends PlaceRepository> placeRepositoryProvider,
            Provider<? extends UserLocationRepository> itemProvider) {
        return new HomeEditViewModel(
                contextProvider.get(),
                homeRepositoryProvider.get(),
                placeRepositoryProvider.get(),
                itemProvider.get());
    }

    @Override
    public HomeEditViewModel get() {
        return newInstance(
                contextProvider,
                homeRepositoryProvider,
                placeRepositoryProvider,
                itemProvider);
    }
}
