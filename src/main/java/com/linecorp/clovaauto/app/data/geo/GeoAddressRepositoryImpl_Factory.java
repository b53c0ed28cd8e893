/*
 * Dagger factory that builds GeoAddressRepositoryImpl from a PlacesService provider. create wraps
 * the provider in a factory instance, and get hands it to the static provideInstance, which reads
 * the provider once per call and passes that service to the constructor. The static
 * newGeoAddressRepositoryImpl builds the repository directly for a caller that already has a
 * service.
 */
package com.linecorp.clovaauto.app.data.geo;

import com.linecorp.clovaauto.common.data.poi.PlacesService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() constructs a new GeoAddressRepositoryImpl; the places service is fetched from its provider at that moment.
 */
public final class GeoAddressRepositoryImpl_Factory implements Factory<GeoAddressRepositoryImpl> {
    /**
     * Kept for the factory's whole life and read only inside provideInstance.
     */
    private final Provider<PlacesService> serviceProvider;

    public GeoAddressRepositoryImpl_Factory(Provider<PlacesService> provider) {
        this.serviceProvider = provider;
    }

    @Override
    public GeoAddressRepositoryImpl get() {
        return provideInstance(this.serviceProvider);
    }

    public static GeoAddressRepositoryImpl_Factory create(Provider<PlacesService> provider) {
        return new GeoAddressRepositoryImpl_Factory(provider);
    }

    public static GeoAddressRepositoryImpl provideInstance(Provider<PlacesService> provider) {
        return new GeoAddressRepositoryImpl(provider.get());
    }

    public static GeoAddressRepositoryImpl newGeoAddressRepositoryImpl(PlacesService service) {
        return new GeoAddressRepositoryImpl(service);
    }
}
