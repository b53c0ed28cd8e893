package com.linecorp.clovaauto.app.settings.linemessenger.others;

import androidx.lifecycle.ViewModelProvider;

public final class LineFAMessengerAutoReplyFragmentInjector implements d.b_2<LineFAMessengerAutoReplyFragment> {
    public static void injectViewModelFactory(LineFAMessengerAutoReplyFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Direct field write; the fragment's viewModelFactory field must stay assignable from this
        // package.
        instance.viewModelFactory = viewModelFactory;
    }
}
