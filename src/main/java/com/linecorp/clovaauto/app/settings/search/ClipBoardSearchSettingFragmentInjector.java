package com.linecorp.clovaauto.app.settings.search;

import androidx.lifecycle.ViewModelProvider;

import d.b_2;

public final class ClipBoardSearchSettingFragmentInjector implements b_2<ClipBoardSearchSettingFragment> {
    /**
     * Writes the factory into the fragment's field directly, so that field cannot be private.
     */
    public static void injectViewModelFactory(
            ClipBoardSearchSettingFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
