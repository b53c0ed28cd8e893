package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.pims.CalendarSettingFragment;

public interface CalendarSettingFragmentSubcomponent extends d.c.b_2<CalendarSettingFragment> {
    /**
     * No members are declared here; the builder relies entirely on its supertype.
     */
    abstract class CalendarSettingFragmentSubcomponentBuilder extends d.c.b_2.a_2<CalendarSettingFragment> {
    }
}
