package com.linecorp.clovaauto.app.settings.music;

import android.content.Context;

import com.linecorp.clovaauto.app.data.linemusic.LineMusicRepository;

import javax.inject.Provider;

/**
 * Each get() resolves Context and LineMusicRepository again and builds a new LineMusicViewModel.
 */
public final class MusicTicketViewModelFactory implements dagger.internal.Factory<LineMusicViewModel> {
    private final Provider<Context> context;

    private final Provider<LineMusicRepository> repository;

    public MusicTicketViewModelFactory(Provider<Context> context,
            Provider<LineMusicRepository> repository) {
        this.context = context;
        this.repository = repository;
    }

    public static MusicTicketViewModelFactory create(Provider<Context> context,
            Provider<LineMusicRepository> repository) {
        return new MusicTicketViewModelFactory(context, repository);
    }

    public static LineMusicViewModel newInstance(Provider<Context> context,
            Provider<LineMusicRepository> repository) {
        // Provider resolution happens here, once per created view model.
        return new LineMusicViewModel(context.get(), repository.get());
    }

    @Override
    public LineMusicViewModel get() {
        return newInstance(this.context, this.repository);
    }
}
