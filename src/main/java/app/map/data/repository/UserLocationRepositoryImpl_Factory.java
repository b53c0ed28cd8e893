/*
 * Supplies UserLocationRepositoryImpl for injection. get() passes the stored provider to
 * provideInstance, which resolves the PlacesService and constructs the repository. create only
 * wraps a provider in a new factory.
 */
package app.map.data.repository;

import com.linecorp.clovaauto.common.data.poi.PlacesService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() constructs a new UserLocationRepositoryImpl; the places service is fetched from its provider at that moment.
 */
public final class UserLocationRepositoryImpl_Factory implements Factory<UserLocationRepositoryImpl> {
    private final Provider<PlacesService> serviceProvider;

    public UserLocationRepositoryImpl_Factory(Provider<PlacesService> provider) {
        this.serviceProvider = provider;
    }

    @Override
    public UserLocationRepositoryImpl get() {
        return provideInstance(this.serviceProvider);
    }

    public static UserLocationRepositoryImpl_Factory create(Provider<PlacesService> provider) {
        return new UserLocationRepositoryImpl_Factory(provider);
    }

    public static UserLocationRepositoryImpl provideInstance(Provider<PlacesService> provider) {
        return new UserLocationRepositoryImpl(provider.get());
    }

    /**
     * Takes a service already in hand, so no provider is consulted.
     */
    public static UserLocationRepositoryImpl newUserLocationRepositoryImpl(PlacesService service) {
        return new UserLocationRepositoryImpl(service);
    }
}
