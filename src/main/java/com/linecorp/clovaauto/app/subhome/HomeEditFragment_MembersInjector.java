/*
 * Supplies a HomeEditFragment with its ViewModelProvider.Factory by writing the factory straight
 * into the fragment's field.
 */
package com.linecorp.clovaauto.app.subhome;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class HomeEditFragment_MembersInjector implements MembersInjector<HomeEditFragment> {
    /**
     * Overwrites any factory already on the fragment, and a null argument is stored as is.
     */
    public static void injectViewModelFactory(
            HomeEditFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(HomeEditFragment instance) {
        // Fields are set through the static inject method.
    }
}
