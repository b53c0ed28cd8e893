/*
 * Declares the Dagger AndroidInjector for CalendarProviderListFragment; the abstract Builder only
 * inherits AndroidInjector.Builder's seed-and-build steps.
 */
package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.pims.CalendarProviderListFragment;

public interface CalendarProviderListFragmentSubcomponent extends dagger.android.AndroidInjector<CalendarProviderListFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<CalendarProviderListFragment> {
    }
}
