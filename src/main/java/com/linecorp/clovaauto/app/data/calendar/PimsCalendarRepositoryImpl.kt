package com.linecorp.clovaauto.app.data.calendar

import com.linecorp.clovaauto.app.data.calendar.PimsCalendarConstKt.DEVICE_ID_FIELD
import com.linecorp.clovaauto.app.data.calendar.model.Account
import com.linecorp.clovaauto.app.data.calendar.model.Calendar
import com.linecorp.clovaauto.app.data.calendar.model.Provider
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Each call maps the server's reply through the matching mapper of this package. */
@Singleton
class PimsCalendarRepositoryImpl @Inject constructor(
    val service: PimsCalendarService
) : PimsCalendarRepository {

    override fun getProviders(): Single<List<Provider>?> =
        service.getProviders().map(ProviderMapper)

    override fun getAccounts(): Single<List<Account>?> =
        service.getAccounts().map(CalendarAccountMapper)

    override fun deleteAccount(providerId: String): Single<Boolean> =
        service.deleteAccount(providerId).map(UnlinkCalendarMapper)

    override fun getCalendars(provider: String): Single<Pair<String, List<Calendar>>?> =
        service.getCalendars(provider).map(CalendarListMapper(provider))

    override fun getCalendarMap(): Single<Map<String, List<Calendar>>?> =
        service.getAllCalendars().map(CalendarNormalListMapper)

    override fun getPrimaryCalendars(): Single<ArrayList<Calendar>?> =
        service.getPrimaryCalendars().map(CalendarPrimaryListMapper)

    override fun setPrimaryCalendar(providerId: String, calendarId: String): Single<Boolean> =
        service.setPrimaryCalendar(mapOf("providerId" to providerId, "calendarId" to calendarId))
            .map(SetPrimaryCalendarMapper)

    override fun isActiveClient(clientId: String): Single<Pair<Boolean, Boolean?>> =
        service.getClientStatus(clientId).map(ActiveClientMapper)

    override fun linkCalendar(provider: String, providerId: String, authCode: String): Single<Boolean> =
        service.linkCalendar(mapOf("provider" to provider, "providerId" to providerId, "authCode" to authCode))
            .map(LinkCalendarMapper)

    override fun unlinkCalendar(providerId: String): Single<Boolean> =
        service.unlinkCalendar(providerId).map(UnlinkCalendarMapper)

    override fun isDeviceCalendarOn(clientId: String, deviceId: String): Single<Boolean?> =
        service.getDeviceOnList(clientId).map(DeviceCalendarStateMapper(deviceId))

    override fun setDeviceCalendar(deviceId: String, on: Boolean): Single<Boolean> =
        service.setDeviceCalendar(mapOf(DEVICE_ID_FIELD to deviceId, "on" to on.toString()))
            .map(EnableDeviceCalendarMapper)
}
