package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.pims.CalendarProviderListFragment;

public interface CalendarProviderListFragmentSubcomponent extends d.c.b_2<CalendarProviderListFragment> {
    /**
     * This builder is empty; all of its behavior comes from the inherited type.
     */
    abstract class CalendarProviderListFragmentSubcomponentBuilder extends d.c.b_2.a_2<CalendarProviderListFragment> {
    }
}
