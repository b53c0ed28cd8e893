package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.info.AppInfoFragment;

public interface AppInfoFragmentSubcomponent extends d.c.b_2<AppInfoFragment> {
    /**
     * This builder declares no members; everything it offers is inherited from its supertype.
     */
    abstract class AppInfoFragmentSubcomponentBuilder extends d.c.b_2.a_2<AppInfoFragment> {
    }
}
