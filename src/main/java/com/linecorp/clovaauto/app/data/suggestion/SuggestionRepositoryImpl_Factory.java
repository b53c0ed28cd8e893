/*
 * Creates SuggestionRepositoryImpl objects for Dagger from a PlacesService. get() resolves the
 * service through the held provider and passes it to the constructor, yielding a new repository on
 * every call.
 */
package com.linecorp.clovaauto.app.data.suggestion;

import com.linecorp.clovaauto.common.data.poi.PlacesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionRepositoryImpl_Factory implements Factory<SuggestionRepositoryImpl> {
    /**
     * Queried on every get(); whether the same service comes back each time depends on the
     * provider's scope.
     */
    private final Provider<PlacesService> serviceProvider;

    public SuggestionRepositoryImpl_Factory(Provider<PlacesService> provider) {
        this.serviceProvider = provider;
    }

    @Override
    public SuggestionRepositoryImpl get() {
        return provideInstance(this.serviceProvider);
    }

    public static SuggestionRepositoryImpl_Factory create(Provider<PlacesService> provider) {
        return new SuggestionRepositoryImpl_Factory(provider);
    }

    public static SuggestionRepositoryImpl provideInstance(Provider<PlacesService> provider) {
        return new SuggestionRepositoryImpl(provider.get());
    }

    /**
     * Builds directly from a PlacesService already in hand, bypassing the provider.
     */
    public static SuggestionRepositoryImpl newSuggestionRepositoryImpl(PlacesService placesService) {
        return new SuggestionRepositoryImpl(placesService);
    }
}
