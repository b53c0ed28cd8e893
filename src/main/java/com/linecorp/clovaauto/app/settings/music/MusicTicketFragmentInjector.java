package com.linecorp.clovaauto.app.settings.music;

import androidx.lifecycle.ViewModelProvider;

public final class MusicTicketFragmentInjector implements d.b_2<MusicTicketFragment> {
    public static void injectViewModelFactory(MusicTicketFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Direct assignment; MusicTicketFragment.viewModelFactory must stay non-private and
        // non-final.
        instance.viewModelFactory = viewModelFactory;
    }
}
