package com.linecorp.clovaauto.app.settings.linemessenger.others;

import androidx.lifecycle.ViewModelProvider;

public final class LineFAMessengerPresetFragmentInjector implements d.b_2<LineFAMessengerPresetFragment> {
    public static void injectViewModelFactory(LineFAMessengerPresetFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Direct assignment, so the fragment's viewModelFactory field cannot be private or final.
        instance.viewModelFactory = viewModelFactory;
    }
}
