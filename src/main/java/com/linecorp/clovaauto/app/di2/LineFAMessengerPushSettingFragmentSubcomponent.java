/*
 * Dagger Android injector for LineFAMessengerPushSettingFragment; its abstract Builder declares
 * nothing, so it inherits seedInstance and build unchanged from AndroidInjector.Builder.
 */
package com.linecorp.clovaauto.app.di2;

import dagger.android.AndroidInjector;

import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerPushSettingFragment;

public interface LineFAMessengerPushSettingFragmentSubcomponent extends AndroidInjector<LineFAMessengerPushSettingFragment> {
    abstract class Builder extends AndroidInjector.Builder<LineFAMessengerPushSettingFragment> {
    }
}
