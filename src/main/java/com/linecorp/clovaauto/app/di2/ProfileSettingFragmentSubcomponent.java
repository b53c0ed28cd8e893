package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.profile.ProfileSettingFragment;

public interface ProfileSettingFragmentSubcomponent extends d.c.b_2<ProfileSettingFragment> {
    /**
     * This builder adds no members; it only binds ProfileSettingFragment as the type argument.
     */
    abstract class ProfileSettingFragmentSubcomponentBuilder extends d.c.b_2.a_2<ProfileSettingFragment> {
    }
}
