package com.linecorp.clovaauto.app.data.calendar

import com.linecorp.clovaauto.app.data.calendar.PimsCalendarConstKt.ACCOUNT_PATH
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarConstKt.CALENDAR_PATH
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarConstKt.CLIENT_ID_FIELD
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarConstKt.CLIENT_STATUS_PATH
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarConstKt.DEVICE_ON_PATH
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarConstKt.LINK_PATH
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarConstKt.PRIMARY_PATH
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarConstKt.PROVIDER_PATH
import com.linecorp.clovaauto.app.data.calendar.model.AccountResponse
import com.linecorp.clovaauto.app.data.calendar.model.CalendarDeviceOnListResponse
import com.linecorp.clovaauto.app.data.calendar.model.CalendarListResponse
import com.linecorp.clovaauto.app.data.calendar.model.CalendarNormalListResponse
import com.linecorp.clovaauto.app.data.calendar.model.CalendarPrimaryListResponse
import com.linecorp.clovaauto.app.data.calendar.model.CalendarStateResponse
import com.linecorp.clovaauto.app.data.calendar.model.ClientStatusResponse
import com.linecorp.clovaauto.app.data.calendar.model.DeviceOnStateResponse
import com.linecorp.clovaauto.app.data.calendar.model.ProviderResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/** The calendar link API (PIMS) on the CIC host. */
interface PimsCalendarService {
    @GET(PROVIDER_PATH)
    fun getProviders(): Single<ProviderResponse>

    @GET(ACCOUNT_PATH)
    fun getAccounts(): Single<AccountResponse>

    @DELETE(ACCOUNT_PATH)
    fun deleteAccount(@Query("providerId") providerId: String): Single<CalendarStateResponse>

    @GET(CALENDAR_PATH)
    fun getCalendars(@Query("provider") provider: String): Single<CalendarListResponse>

    @GET(CALENDAR_PATH)
    fun getAllCalendars(): Single<CalendarNormalListResponse>

    @GET(PRIMARY_PATH)
    fun getPrimaryCalendars(): Single<CalendarPrimaryListResponse>

    @PUT(PRIMARY_PATH)
    fun setPrimaryCalendar(@Body body: Map<String, String>): Single<CalendarStateResponse>

    @GET(CLIENT_STATUS_PATH)
    fun getClientStatus(@Query(CLIENT_ID_FIELD) clientId: String): Single<ClientStatusResponse>

    @POST(LINK_PATH)
    fun linkCalendar(@Body body: Map<String, String>): Single<CalendarStateResponse>

    @DELETE(LINK_PATH)
    fun unlinkCalendar(@Query("providerId") providerId: String): Single<CalendarStateResponse>

    @GET(DEVICE_ON_PATH)
    fun getDeviceOnList(@Query(CLIENT_ID_FIELD) clientId: String): Single<CalendarDeviceOnListResponse>

    @PUT(DEVICE_ON_PATH)
    fun setDeviceCalendar(@Body body: Map<String, String>): Single<DeviceOnStateResponse>
}
