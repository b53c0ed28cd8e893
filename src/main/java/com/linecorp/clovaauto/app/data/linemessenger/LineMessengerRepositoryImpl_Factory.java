/*
 * Dagger factory that builds LineMessengerRepositoryImpl instances from a Provider of
 * LineMessengerService. Each get call asks the provider for a service and constructs a new
 * repository, so every call yields a distinct repository object.
 */
package com.linecorp.clovaauto.app.data.linemessenger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LineMessengerRepositoryImpl_Factory implements Factory<LineMessengerRepositoryImpl> {
    private final Provider<LineMessengerService> serviceProvider;

    public LineMessengerRepositoryImpl_Factory(Provider<LineMessengerService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public LineMessengerRepositoryImpl get() {
        return provideInstance(this.serviceProvider);
    }

    public static LineMessengerRepositoryImpl provideInstance(Provider<LineMessengerService> provider) {
        return new LineMessengerRepositoryImpl(provider.get());
    }

    /**
     * Only stores the provider, so no service is requested until get runs.
     */
    public static LineMessengerRepositoryImpl_Factory create(Provider<LineMessengerService> provider) {
        return new LineMessengerRepositoryImpl_Factory(provider);
    }

    /**
     * Builds a repository from an already resolved service and skips any provider.
     */
    public static LineMessengerRepositoryImpl newLineMessengerRepositoryImpl(LineMessengerService service) {
        return new LineMessengerRepositoryImpl(service);
    }
}
