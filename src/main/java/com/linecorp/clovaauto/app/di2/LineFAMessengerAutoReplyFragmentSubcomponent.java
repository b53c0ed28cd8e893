/*
 * Declares an AndroidInjector for LineFAMessengerAutoReplyFragment; its abstract Builder keeps
 * AndroidInjector.Builder's behaviour of seeding the fragment instance before building.
 */
package com.linecorp.clovaauto.app.di2;

import dagger.android.AndroidInjector;

import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerAutoReplyFragment;

public interface LineFAMessengerAutoReplyFragmentSubcomponent extends AndroidInjector<LineFAMessengerAutoReplyFragment> {
    abstract class Builder extends AndroidInjector.Builder<LineFAMessengerAutoReplyFragment> {
    }
}
