package com.linecorp.clovaauto.app.subhome;

import androidx.lifecycle.ViewModelProvider;

import d.b_2;

public final class HomeEditFragmentInjector implements b_2<HomeEditFragment> {
    /**
     * Assigns straight to the fragment field, which must therefore stay non-private.
     */
    public static void injectViewModelFactory(
            HomeEditFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
