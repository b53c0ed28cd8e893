/*
 * Dagger Android injector type for AppInfoFragment; its empty abstract Builder inherits everything
 * from AndroidInjector.Builder.
 */
package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.info.AppInfoFragment;

public interface AppInfoFragmentSubcomponent extends dagger.android.AndroidInjector<AppInfoFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<AppInfoFragment> {
    }
}
