/*
 * AndroidInjector for LineFAMessengerGuideFragment, with a nested abstract Builder that declares
 * nothing of its own beyond AndroidInjector.Builder's methods.
 */
package com.linecorp.clovaauto.app.di2;

import dagger.android.AndroidInjector;

import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerGuideFragment;

public interface LineFAMessengerGuideFragmentSubcomponent extends AndroidInjector<LineFAMessengerGuideFragment> {
    abstract class Builder extends AndroidInjector.Builder<LineFAMessengerGuideFragment> {
    }
}
