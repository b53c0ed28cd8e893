package com.linecorp.clovaauto.app.settings.navigation;

import androidx.lifecycle.ViewModelProvider;

public final class NavigationSettingFragmentInjector implements d.b_2<NavigationSettingFragment> {
    public static void injectViewModelFactory(NavigationSettingFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Sets the field directly, so it must stay visible from this package.
        instance.viewModelFactory = viewModelFactory;
    }
}
