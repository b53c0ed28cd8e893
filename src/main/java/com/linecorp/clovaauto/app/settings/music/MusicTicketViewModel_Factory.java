/*
 * Builds MusicTicketViewModel instances for the dependency graph. create and the constructor only
 * store the two providers. get passes them to newInstance, which pulls a Context and a
 * LineMusicRepository from them and calls the view model's constructor.
 */
package com.linecorp.clovaauto.app.settings.music;

import android.content.Context;

import com.linecorp.clovaauto.app.data.linemusic.LineMusicRepository;

import javax.inject.Provider;

/**
 * Each get() resolves Context and LineMusicRepository again and builds a new MusicTicketViewModel.
 */
public final class MusicTicketViewModel_Factory implements dagger.internal.Factory<MusicTicketViewModel> {
    /**
     * Wildcard provider types accept a provider of any Context subtype.
     */
    private final Provider<? extends Context> context;

    private final Provider<? extends LineMusicRepository> repository;

    public MusicTicketViewModel_Factory(Provider<? extends Context> context,
            Provider<? extends LineMusicRepository> repository) {
        this.context = context;
        this.repository = repository;
    }

    /**
     * Same as the constructor, as a static entry point that needs no instance.
     */
    public static MusicTicketViewModel_Factory create(Provider<? extends Context> context,
            Provider<? extends LineMusicRepository> repository) {
        return new MusicTicketViewModel_Factory(context, repository);
    }

    public static MusicTicketViewModel newInstance(Provider<? extends Context> context,
            Provider<? extends LineMusicRepository> repository) {
        // Provider resolution happens here, once per created view model.
        return new MusicTicketViewModel(context.get(), repository.get());
    }

    @Override
    public MusicTicketViewModel get() {
        // Hands over the providers themselves, so resolution is left to newInstance.
        return newInstance(this.context, this.repository);
    }
}
