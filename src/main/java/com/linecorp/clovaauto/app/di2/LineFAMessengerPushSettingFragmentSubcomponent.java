package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerPushSettingFragment;

public interface LineFAMessengerPushSettingFragmentSubcomponent extends d.c.b_2<LineFAMessengerPushSettingFragment> {
    /**
     * No members are declared here; this abstract builder only binds the push setting fragment
     * type.
     */
    abstract class LineFAMessengerPushSettingFragmentSubcomponentBuilder extends d.c.b_2.a_2<LineFAMessengerPushSettingFragment> {
    }
}
