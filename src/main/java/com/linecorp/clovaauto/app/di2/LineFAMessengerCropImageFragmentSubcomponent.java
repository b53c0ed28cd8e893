/*
 * Dagger Android injector interface for LineFAMessengerCropImageFragment, whose abstract Builder
 * adds no methods beyond those of AndroidInjector.Builder.
 */
package com.linecorp.clovaauto.app.di2;

import dagger.android.AndroidInjector;

import com.linecorp.clovaauto.app.settings.linemessenger.account.LineFAMessengerCropImageFragment;

public interface LineFAMessengerCropImageFragmentSubcomponent extends AndroidInjector<LineFAMessengerCropImageFragment> {
    abstract class Builder extends AndroidInjector.Builder<LineFAMessengerCropImageFragment> {
    }
}
