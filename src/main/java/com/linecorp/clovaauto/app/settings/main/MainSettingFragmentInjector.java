package com.linecorp.clovaauto.app.settings.main;

import androidx.lifecycle.ViewModelProvider;

public final class MainSettingFragmentInjector implements d.b_2<MainSettingFragment> {
    public static void injectViewModelFactory(MainSettingFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Direct field write; MainSettingFragment.viewModelFactory must stay non-private and
        // non-final.
        instance.viewModelFactory = viewModelFactory;
    }
}
