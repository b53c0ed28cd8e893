/*
 * Dagger factory that builds ExtractionRepositoryImpl from a PlacesService provider. create wraps
 * the provider in a factory instance, and get hands it to the static provideInstance, which reads
 * the provider once per call and passes that service to the constructor. The static
 * newExtractionRepositoryImpl does the same construction for a caller that already holds a
 * service.
 */
package com.linecorp.clovaauto.app.data.extraction;

import com.linecorp.clovaauto.common.data.poi.PlacesService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() constructs a new ExtractionRepositoryImpl; the places service is fetched from its provider at that moment.
 */
public final class ExtractionRepositoryImpl_Factory implements Factory<ExtractionRepositoryImpl> {
    /**
     * Kept for the factory's whole life and read only inside provideInstance.
     */
    private final Provider<PlacesService> serviceProvider;

    public ExtractionRepositoryImpl_Factory(Provider<PlacesService> provider) {
        this.serviceProvider = provider;
    }

    @Override
    public ExtractionRepositoryImpl get() {
        return provideInstance(this.serviceProvider);
    }

    public static ExtractionRepositoryImpl_Factory create(Provider<PlacesService> provider) {
        return new ExtractionRepositoryImpl_Factory(provider);
    }

    public static ExtractionRepositoryImpl provideInstance(Provider<PlacesService> provider) {
        return new ExtractionRepositoryImpl(provider.get());
    }

    public static ExtractionRepositoryImpl newExtractionRepositoryImpl(PlacesService service) {
        return new ExtractionRepositoryImpl(service);
    }
}
