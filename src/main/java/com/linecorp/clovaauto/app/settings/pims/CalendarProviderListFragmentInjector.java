package com.linecorp.clovaauto.app.settings.pims;

import androidx.lifecycle.ViewModelProvider;

import d.b_2;

public final class CalendarProviderListFragmentInjector implements b_2<CalendarProviderListFragment> {
    /**
     * Assigns the factory straight into the fragment field, so that field cannot be private.
     */
    public static void injectViewModelFactory(
            CalendarProviderListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
