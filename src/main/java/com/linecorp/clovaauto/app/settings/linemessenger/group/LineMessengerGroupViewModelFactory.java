package com.linecorp.clovaauto.app.settings.linemessenger.group;

import android.content.Context;

import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository;

import javax.inject.Provider;

/**
 * Keeps providers rather than instances, so every get() resolves Context and repository again and
 * builds a new GroupViewModel.
 */
public final class LineMessengerGroupViewModelFactory implements d.d.c_2<GroupViewModel> {
    private final Provider<Context> context;

    private final Provider<LineMessengerRepository> repository;

    public LineMessengerGroupViewModelFactory(Provider<Context> context,
            Provider<LineMessengerRepository> repository) {
        this.context = context;
        this.repository = repository;
    }

    public static LineMessengerGroupViewModelFactory create(
            Provider<Context> context,
            Provider<LineMessengerRepository> repository) {
        return new LineMessengerGroupViewModelFactory(context, repository);
    }

    public static GroupViewModel newInstance(Provider<Context> context,
            Provider<LineMessengerRepository> repository) {
        // Providers are resolved here at construction, never when the factory is created.
        return new GroupViewModel(context.get(), repository.get());
    }

    @Override
    public GroupViewModel get() {
        return newInstance(this.context, this.repository);
    }
}
