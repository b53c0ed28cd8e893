package com.linecorp.clovaauto.app.tutorial;

import androidx.lifecycle.ViewModelProvider;

public final class TutorialFragmentMembersInjector implements d.b_2<TutorialFragment> {
    /**
     * Overwrites the fragment's factory field; call this before the fragment first reads
     * viewModelFactory.
     */
    public static void injectViewModelFactory(TutorialFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
