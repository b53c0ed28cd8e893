/*
 * Dagger members injector for MainRootFragment, whose static injectViewModelFactory writes the
 * given ViewModelProvider.Factory straight into the fragment's viewModelFactory field, overwriting
 * any earlier value.
 */
package com.linecorp.clovaauto.app.root;

import dagger.MembersInjector;

public final class MainRootFragment_MembersInjector implements MembersInjector<MainRootFragment> {
    public static void injectViewModelFactory(
        MainRootFragment instance, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(MainRootFragment instance) {
        // The field is set through injectViewModelFactory.
    }
}
