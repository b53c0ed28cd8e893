/*
 * Dagger factory for LineAccountRepositoryImpl. Each get goes through the static provideInstance,
 * which reads the service provider once and passes the service to the constructor. create builds
 * the factory around a provider, and newLineAccountRepositoryImpl constructs the repository from a
 * service the caller already has, with no provider involved.
 */
package com.linecorp.clovaauto.app.data.lineaccount;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() constructs a new LineAccountRepositoryImpl; the account service is fetched from its provider at that moment.
 */
public final class LineAccountRepositoryImpl_Factory implements Factory<LineAccountRepositoryImpl> {
    /**
     * Read only through provideInstance, on each get.
     */
    private final Provider<LineAccountService> serviceProvider;

    public LineAccountRepositoryImpl_Factory(Provider<LineAccountService> provider) {
        this.serviceProvider = provider;
    }

    @Override
    public LineAccountRepositoryImpl get() {
        return provideInstance(this.serviceProvider);
    }

    public static LineAccountRepositoryImpl_Factory create(Provider<LineAccountService> provider) {
        return new LineAccountRepositoryImpl_Factory(provider);
    }

    public static LineAccountRepositoryImpl provideInstance(Provider<LineAccountService> provider) {
        return new LineAccountRepositoryImpl(provider.get());
    }

    public static LineAccountRepositoryImpl newLineAccountRepositoryImpl(LineAccountService service) {
        return new LineAccountRepositoryImpl(service);
    }
}
