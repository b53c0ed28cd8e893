package com.linecorp.clovaauto.app.settings.linemessenger.others;

import androidx.lifecycle.ViewModelProvider;

public final class LineFAMessengerGuideFragmentInjector implements d.b_2<LineFAMessengerGuideFragment> {
    public static void injectViewModelFactory(LineFAMessengerGuideFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Sets the field directly; viewModelFactory must remain visible here and non-final.
        instance.viewModelFactory = viewModelFactory;
    }
}
