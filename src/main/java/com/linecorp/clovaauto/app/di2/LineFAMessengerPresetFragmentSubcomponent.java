/*
 * Declares how Dagger injects LineFAMessengerPresetFragment via AndroidInjector; the nested
 * Builder only extends AndroidInjector.Builder and adds no members.
 */
package com.linecorp.clovaauto.app.di2;

import dagger.android.AndroidInjector;

import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerPresetFragment;

public interface LineFAMessengerPresetFragmentSubcomponent extends AndroidInjector<LineFAMessengerPresetFragment> {
    abstract class Builder extends AndroidInjector.Builder<LineFAMessengerPresetFragment> {
    }
}
