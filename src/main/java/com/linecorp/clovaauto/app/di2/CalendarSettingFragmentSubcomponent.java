/*
 * AndroidInjector contract for CalendarSettingFragment; injection and the Builder's seedInstance
 * and build come from dagger.android.
 */
package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.pims.CalendarSettingFragment;

public interface CalendarSettingFragmentSubcomponent extends dagger.android.AndroidInjector<CalendarSettingFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<CalendarSettingFragment> {
    }
}
