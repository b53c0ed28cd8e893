/*
 * Declares Dagger Android injection for LineFAMessengerGroupListFragment; the abstract Builder is
 * empty and takes all its methods from AndroidInjector.Builder.
 */
package com.linecorp.clovaauto.app.di2;

import dagger.android.AndroidInjector;

import com.linecorp.clovaauto.app.settings.linemessenger.group.LineFAMessengerGroupListFragment;

public interface LineFAMessengerGroupListFragmentSubcomponent extends AndroidInjector<LineFAMessengerGroupListFragment> {
    abstract class Builder extends AndroidInjector.Builder<LineFAMessengerGroupListFragment> {
    }
}
