/*
 * Dagger members injector for TutorialFragment, whose only working step is the static setter that
 * fills viewModelFactory.
 */
package com.linecorp.clovaauto.app.tutorial;

import androidx.lifecycle.ViewModelProvider;

public final class TutorialFragment_MembersInjector implements dagger.MembersInjector<TutorialFragment> {
    /**
     * Assigns the given factory directly to the fragment's viewModelFactory field, with no checks.
     */
    public static void injectViewModelFactory(TutorialFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(TutorialFragment instance) {
        // Fields are set through the static inject method.
    }
}
