/*
 * Injector type letting Dagger inject LineFAMessengerDetailFragment; the empty Builder relies
 * entirely on methods inherited from AndroidInjector.Builder.
 */
package com.linecorp.clovaauto.app.di2;

import dagger.android.AndroidInjector;

import com.linecorp.clovaauto.app.settings.linemessenger.LineFAMessengerDetailFragment;

public interface LineFAMessengerDetailFragmentSubcomponent extends AndroidInjector<LineFAMessengerDetailFragment> {
    abstract class Builder extends AndroidInjector.Builder<LineFAMessengerDetailFragment> {
    }
}
