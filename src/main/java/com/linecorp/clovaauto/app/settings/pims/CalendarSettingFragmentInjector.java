package com.linecorp.clovaauto.app.settings.pims;

import androidx.lifecycle.ViewModelProvider;

import d.b_2;

public final class CalendarSettingFragmentInjector implements b_2<CalendarSettingFragment> {
    /**
     * Writes directly to the fragment's field, which therefore has to stay non-private.
     */
    public static void injectViewModelFactory(
            CalendarSettingFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
