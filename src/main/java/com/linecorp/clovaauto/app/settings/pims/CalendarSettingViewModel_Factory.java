/*
 * Dagger factory that builds a CalendarSettingViewModel from a Context and a
 * PimsCalendarRepository supplied by providers. The providers are stored at construction, and each
 * get() call resolves both and passes the results to the view model constructor, so every call
 * builds a new view model.
 */
package com.linecorp.clovaauto.app.settings.pims;

import android.content.Context;

import com.linecorp.clovaauto.app.data.calendar.PimsCalendarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarSettingViewModel_Factory implements Factory<CalendarSettingViewModel> {
    private final Provider<? extends Context> contextProvider;
    private final Provider<? extends PimsCalendarRepository> calendarRepositoryProvider;

    /**
     * Stores the providers without calling them, so no dependency is created until get() runs.
     */
    public CalendarSettingViewModel_Factory(
            Provider<? extends Context> contextProvider,
            Provider<? extends PimsCalendarRepository> calendarRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.calendarRepositoryProvider = calendarRepositoryProvider;
    }

    public static CalendarSettingViewModel_Factory create(
            Provider<? extends Context> contextProvider,
            Provider<? extends PimsCalendarRepository> calendarRepositoryProvider) {
        return new CalendarSettingViewModel_Factory(contextProvider, calendarRepositoryProvider);
    }

    /**
     * Resolves the context provider first, then the repository provider; if either throws, no view
     * model is built.
     */
    public static CalendarSettingViewModel newInstance(
            Provider<? extends Context> contextProvider,
            Provider<? extends PimsCalendarRepository> calendarRepositoryProvider) {
        return new CalendarSettingViewModel(
                contextProvider.get(),
                calendarRepositoryProvider.get());
    }

    @Override
    public CalendarSettingViewModel get() {
        return newInstance(
                contextProvider,
                calendarRepositoryProvider);
    }
}
