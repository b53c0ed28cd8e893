/*
 * Builds CommandRepositoryImpl in three ways: get() and provideInstance() draw the service from a
 * provider, while newCommandRepositoryImpl() takes a service already made. create() wraps a
 * provider into the factory.
 */
package com.linecorp.clovaauto.app.data.command;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() constructs a new CommandRepositoryImpl; the command service is fetched from its provider at that moment.
 */
public final class CommandRepositoryImpl_Factory implements Factory<CommandRepositoryImpl> {
    private final Provider<CommandService> serviceProvider;

    public CommandRepositoryImpl_Factory(Provider<CommandService> provider) {
        this.serviceProvider = provider;
    }

    @Override
    public CommandRepositoryImpl get() {
        return provideInstance(this.serviceProvider);
    }

    public static CommandRepositoryImpl_Factory create(Provider<CommandService> provider) {
        return new CommandRepositoryImpl_Factory(provider);
    }

    /**
     * Being static, this lets a caller holding only a provider build a repository without a
     * factory instance; each call asks the provider again.
     */
    public static CommandRepositoryImpl provideInstance(Provider<CommandService> provider) {
        return new CommandRepositoryImpl(provider.get());
    }

    public static CommandRepositoryImpl newCommandRepositoryImpl(CommandService service) {
        return new CommandRepositoryImpl(service);
    }
}
