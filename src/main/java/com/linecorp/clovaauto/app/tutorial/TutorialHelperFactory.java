package com.linecorp.clovaauto.app.tutorial;

import android.content.Context;

import javax.inject.Provider;

public final class TutorialHelperFactory implements d.d.c_2<TutorialViewModel> {
    private final Provider<Context> contextProvider;

    public TutorialHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TutorialViewModel get() {
        return newInstance(contextProvider);
    }

    public static TutorialHelperFactory create(Provider<Context> contextProvider) {
        return new TutorialHelperFactory(contextProvider);
    }

    /**
     * Resolves the Context provider on every call, so each get() builds a fresh TutorialViewModel
     * instead of reusing one instance.
     */
    public static TutorialViewModel newInstance(Provider<Context> contextProvider) {
        return new TutorialViewModel(contextProvider.get());
    }
}
