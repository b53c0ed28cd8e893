/*
 * Dagger factory for TutorialViewModel. It keeps only the Context provider, so each get() resolves
 * that provider again and builds a new view model through newInstance.
 */
package com.linecorp.clovaauto.app.tutorial;

import android.content.Context;

import javax.inject.Provider;

public final class TutorialViewModel_Factory implements dagger.internal.Factory<TutorialViewModel> {
    private final Provider<? extends Context> contextProvider;

    public TutorialViewModel_Factory(Provider<? extends Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TutorialViewModel get() {
        return newInstance(contextProvider);
    }

    public static TutorialViewModel_Factory create(Provider<? extends Context> contextProvider) {
        return new TutorialViewModel_Factory(contextProvider);
    }

    /**
     * Static path that builds one without a factory. The provider must not be null, since get() is
     * called on it.
     */
    public static TutorialViewModel newInstance(Provider<? extends Context> contextProvider) {
        return new TutorialViewModel(contextProvider.get());
    }
}
