package com.linecorp.clovaauto.app.settings.linemessenger.others;

import androidx.lifecycle.ViewModelProvider;

public final class LineFAMessengerPushSettingFragmentInjector implements d.b_2<LineFAMessengerPushSettingFragment> {
    public static void injectViewModelFactory(LineFAMessengerPushSettingFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Writes the fragment field directly; keep viewModelFactory non-private and non-final for
        // this.
        instance.viewModelFactory = viewModelFactory;
    }
}
