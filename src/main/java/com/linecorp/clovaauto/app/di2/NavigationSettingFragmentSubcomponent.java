package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.navigation.NavigationSettingFragment;

public interface NavigationSettingFragmentSubcomponent extends d.c.b_2<NavigationSettingFragment> {
    /**
     * Empty abstract builder; all of its behavior comes from the inherited type.
     */
    abstract class NavigationSettingFragmentSubcomponentBuilder extends d.c.b_2.a_2<NavigationSettingFragment> {
    }
}
