package com.linecorp.clovaauto.app.settings.pims;

import android.content.Context;

import com.linecorp.clovaauto.app.data.calendar.PimsCalendarRepository;

import d.d.c_2;

import javax.inject.Provider;

/**
 * Keeps providers, not values, so nothing is resolved until get() runs, and every get() call
 * builds a new CalendarSettingViewModel.
 */
public final class PimsCalendarViewModelFactory implements c_2<CalendarSettingViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<PimsCalendarRepository> calendarRepositoryProvider;

    public PimsCalendarViewModelFactory(
            Provider<Context> contextProvider,
            Provider<PimsCalendarRepository> calendarRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.calendarRepositoryProvider = calendarRepositoryProvider;
    }

    public static PimsCalendarViewModelFactory create(
            Provider<Context> contextProvider,
            Provider<PimsCalendarRepository> calendarRepositoryProvider) {
        return new PimsCalendarViewModelFactory(contextProvider, calendarRepositoryProvider);
    }

    /**
     * Asks each provider once per call, so the view model receives whatever the providers return
     * at that moment.
     */
    public static CalendarSettingViewModel newInstance(
            Provider<Context> contextProvider,
            Provider<PimsCalendarRepository> calendarRepositoryProvider) {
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
