package com.linecorp.clovaauto.app.settings.linemessenger.group;

import androidx.lifecycle.ViewModelProvider;

public final class LineFAMessengerGroupListFragmentInjector implements d.b_2<LineFAMessengerGroupListFragment> {
    public static void injectViewModelFactory(LineFAMessengerGroupListFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Assigned from outside the fragment, so viewModelFactory must stay non-private and
        // non-final.
        instance.viewModelFactory = viewModelFactory;
    }
}
