/*
 * Builds LineFAMessengerGroupViewModel for Dagger. create wraps the Context and repository
 * providers in a factory, and each get() hands them to newInstance, which resolves both and calls
 * the view model's constructor.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.group;

import android.content.Context;

import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps providers rather than instances, so every get() resolves Context and repository again and
 * builds a new LineFAMessengerGroupViewModel.
 */
public final class LineFAMessengerGroupViewModel_Factory implements Factory<LineFAMessengerGroupViewModel> {
    private final Provider<? extends Context> context;

    private final Provider<? extends LineMessengerRepository> repository;

    public LineFAMessengerGroupViewModel_Factory(Provider<? extends Context> context,
            Provider<? extends LineMessengerRepository> repository) {
        this.context = context;
        this.repository = repository;
    }

    public static LineFAMessengerGroupViewModel_Factory create(
            Provider<? extends Context> context,
            Provider<? extends LineMessengerRepository> repository) {
        return new LineFAMessengerGroupViewModel_Factory(context, repository);
    }

    /**
     * Static, so a caller that holds providers can build a view model without a factory instance.
     * Java evaluates arguments left to right, so context.get() runs before repository.get(), in
     * the constructor's parameter order.
     */
    public static LineFAMessengerGroupViewModel newInstance(Provider<? extends Context> context,
            Provider<? extends LineMessengerRepository> repository) {
        return new LineFAMessengerGroupViewModel(context.get(), repository.get());
    }

    @Override
    public LineFAMessengerGroupViewModel get() {
        return newInstance(this.context, this.repository);
    }
}
