/*
 * Dagger Android injector interface for NavigationSettingFragment; the abstract Builder inherits
 * all its methods from AndroidInjector.Builder.
 */
package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.navigation.NavigationSettingFragment;

public interface NavigationSettingFragmentSubcomponent extends dagger.android.AndroidInjector<NavigationSettingFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<NavigationSettingFragment> {
    }
}
