package com.linecorp.clovaauto.app.settings.profile;

import androidx.lifecycle.ViewModelProvider;

import d.b_2;

public final class ProfileSettingFragmentInjector implements b_2<ProfileSettingFragment> {
    /**
     * Sets the fragment field directly, so the field must remain visible to this package.
     */
    public static void injectViewModelFactory(
            ProfileSettingFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
