/*
 * Binds LineFAMessengerAccountFragment to Dagger's AndroidInjector; the nested abstract Builder
 * declares no members, so seedInstance and build are inherited.
 */
package com.linecorp.clovaauto.app.di2;

import dagger.android.AndroidInjector;

import com.linecorp.clovaauto.app.settings.linemessenger.account.LineFAMessengerAccountFragment;

public interface LineFAMessengerAccountFragmentSubcomponent extends AndroidInjector<LineFAMessengerAccountFragment> {
    abstract class Builder extends AndroidInjector.Builder<LineFAMessengerAccountFragment> {
    }
}
