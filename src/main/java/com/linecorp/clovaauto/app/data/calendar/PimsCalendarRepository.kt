package com.linecorp.clovaauto.app.data.calendar

import com.linecorp.clovaauto.app.data.calendar.model.Account
import com.linecorp.clovaauto.app.data.calendar.model.Calendar
import com.linecorp.clovaauto.app.data.calendar.model.Provider
import io.reactivex.Single

/** Calendar link settings. A null result means the server did not answer "success". */
interface PimsCalendarRepository {
    fun getProviders(): Single<List<Provider>?>

    fun getAccounts(): Single<List<Account>?>

    fun deleteAccount(providerId: String): Single<Boolean>

    fun getCalendars(provider: String): Single<Pair<String, List<Calendar>>?>

    /** All calendars grouped by provider id. */
    fun getCalendarMap(): Single<Map<String, List<Calendar>>?>

    fun getPrimaryCalendars(): Single<ArrayList<Calendar>?>

    fun setPrimaryCalendar(providerId: String, calendarId: String): Single<Boolean>

    /** First: whether the server answered; second: whether this client is active. */
    fun isActiveClient(clientId: String): Single<Pair<Boolean, Boolean?>>

    fun linkCalendar(provider: String, providerId: String, authCode: String): Single<Boolean>

    fun unlinkCalendar(providerId: String): Single<Boolean>

    fun isDeviceCalendarOn(clientId: String, deviceId: String): Single<Boolean?>

    fun setDeviceCalendar(deviceId: String, on: Boolean): Single<Boolean>
}
