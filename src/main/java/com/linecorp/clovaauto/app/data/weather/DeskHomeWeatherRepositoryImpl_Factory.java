/*
 * Builds DeskHomeWeatherRepositoryImpl objects for Dagger. get() delegates to provideInstance,
 * which takes a DeskHomeWeatherService from the provider and wraps it in a new repository.
 * Repeated calls therefore return distinct repositories unless the caller caches them.
 */
package com.linecorp.clovaauto.app.data.weather;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeskHomeWeatherRepositoryImpl_Factory implements Factory<DeskHomeWeatherRepositoryImpl> {
    /**
     * Read on each build; the factory itself holds no service.
     */
    private final Provider<DeskHomeWeatherService> serviceProvider;

    public DeskHomeWeatherRepositoryImpl_Factory(Provider<DeskHomeWeatherService> provider) {
        this.serviceProvider = provider;
    }

    @Override
    public DeskHomeWeatherRepositoryImpl get() {
        return provideInstance(this.serviceProvider);
    }

    public static DeskHomeWeatherRepositoryImpl_Factory create(Provider<DeskHomeWeatherService> provider) {
        return new DeskHomeWeatherRepositoryImpl_Factory(provider);
    }

    public static DeskHomeWeatherRepositoryImpl provideInstance(Provider<DeskHomeWeatherService> provider) {
        return new DeskHomeWeatherRepositoryImpl(provider.get());
    }

    /**
     * Constructor shortcut for a service that has already been resolved.
     */
    public static DeskHomeWeatherRepositoryImpl newDeskHomeWeatherRepositoryImpl(DeskHomeWeatherService deskHomeWeatherService) {
        return new DeskHomeWeatherRepositoryImpl(deskHomeWeatherService);
    }
}
