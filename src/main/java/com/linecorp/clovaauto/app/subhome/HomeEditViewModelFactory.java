package com.linecorp.clovaauto.app.subhome;

import android.content.Context;

import com.linecorp.clovaauto.app.data.home.HomeRepository;
import com.linecorp.clovaauto.app.data.places.PlaceRepository;

import app.category.data.e_2;
import d.d.c_2;

import javax.inject.Provider;

public final class HomeEditViewModelFactory implements c_2<HomeEditViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<HomeRepository> homeRepositoryProvider;
    private final Provider<PlaceRepository> placeRepositoryProvider;
    private final Provider<e_2> itemProvider;

    public HomeEditViewModelFactory(
            Provider<Context> contextProvider,
            Provider<HomeRepository> homeRepositoryProvider,
            Provider<PlaceRepository> placeRepositoryProvider,
            Provider<e_2> itemProvider) {
        this.contextProvider = contextProvider;
        this.homeRepositoryProvider = homeRepositoryProvider;
        this.placeRepositoryProvider = placeRepositoryProvider;
        this.itemProvider = itemProvider;
    }

    public static HomeEditViewModelFactory create(
            Provider<Context> contextProvider,
            Provider<HomeRepository> homeRepositoryProvider,
            Provider<PlaceRepository> placeRepositoryProvider,
            Provider<e_2> itemProvider) {
        return new HomeEditViewModelFactory(
                contextProvider,
                homeRepositoryProvider,
                placeRepositoryProvider,
                itemProvider);
    }

    public static HomeEditViewModel newInstance(
            Provider<Context> contextProvider,
            Provider<HomeRepository> homeRepositoryProvider,
            Provider<PlaceRepository> placeRepositoryProvider,
            Provider<e_2> itemProvider) {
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
