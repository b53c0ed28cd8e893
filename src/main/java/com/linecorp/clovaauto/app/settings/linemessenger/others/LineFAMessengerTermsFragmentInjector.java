package com.linecorp.clovaauto.app.settings.linemessenger.others;

import androidx.lifecycle.ViewModelProvider;

public final class LineFAMessengerTermsFragmentInjector implements d.b_2<LineFAMessengerTermsFragment> {
    public static void injectViewModelFactory(LineFAMessengerTermsFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Assigned from here, so viewModelFactory must not become private or final.
        instance.viewModelFactory = viewModelFactory;
    }
}
