/*
 * Tests the weather, music, notification and calendar repositories against the local gateway, each
 * built with a token from a fresh sign-in. The calendar test is one ordered sequence: link an
 * account, choose a primary calendar, turn the device calendar on, then delete the account. Each
 * step relies on the state the steps before it left on the server.
 */
package com.linecorp.clovaauto.app.data

import com.linecorp.clovaauto.app.data.calendar.PimsCalendarRepositoryImpl
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarService
import com.linecorp.clovaauto.app.data.music.MusicRepositoryImpl
import com.linecorp.clovaauto.app.data.music.MusicService
import com.linecorp.clovaauto.app.data.notification.NotificationRepositoryImpl
import com.linecorp.clovaauto.app.data.notification.NotificationService
import com.linecorp.clovaauto.app.data.weather.DeskHomeWeatherRepositoryImpl
import com.linecorp.clovaauto.app.data.weather.DeskHomeWeatherService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Weather, music, notifications and the calendar link through their repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class GatewayRepositoriesTest {
    /**
     * JUnit makes a new instance for each test, so each test signs in again.
     */
    private val token = LocalGateway.signIn()

    @Test
    fun weatherForAPosition() {
        val weather = DeskHomeWeatherRepositoryImpl(LocalGateway.gateway(DeskHomeWeatherService::class.java, token))
            .getWeather(35.681236, 139.767125).blockingGet()
        // Icons must be served from the local gateway, not another host.
        assertTrue(weather.iconUrl.startsWith(LocalGateway.servers.gatewayBaseUrl()))
        // The day name must end with the Japanese day-of-week suffix.
        assertTrue(weather.dayOfWeek.endsWith("曜日"))
    }

    @Test
    @Config(qualifiers = "de")
    fun weatherForAPositionOnAPhoneWithCommaDecimals() {
        val weather = DeskHomeWeatherRepositoryImpl(LocalGateway.gateway(DeskHomeWeatherService::class.java, token))
            .getWeather(35.681236, 139.767125).blockingGet()
        assertTrue(weather.iconUrl.startsWith(LocalGateway.servers.gatewayBaseUrl()))
    }

    @Test
    fun musicPanelsAndRecentStations() {
        val repository = MusicRepositoryImpl(LocalGateway.gateway(MusicService::class.java, token))
        val panels = repository.getMusicPanel().blockingGet()
        assertTrue(panels.isNotEmpty())
        assertTrue(panels.all { it.title.isNotEmpty() })
        assertTrue(repository.getRecentMusic().blockingGet().all { it.title.isNotEmpty() })
    }

    @Test
    fun notificationsOfANewAccount() {
        val repository = NotificationRepositoryImpl(LocalGateway.gateway(NotificationService::class.java, token))
        // A new account has no new messages, a count of zero, and read-all answers code 200.
        assertFalse(repository.hasNewLineMessage().blockingGet())
        assertEquals(0, repository.getMessageCount("message").blockingGet())
        assertEquals(200, repository.readAllMessages().blockingGet().code)
    }

    @Test
    fun calendarIsLinkedAndTurnedOnForTheDevice() {
        val repository = PimsCalendarRepositoryImpl(LocalGateway.gateway(PimsCalendarService::class.java, token))
        // The provider the test links later must already be offered.
        assertTrue(repository.getProviders().blockingGet()!!.any { it.providerId == "google" })
        assertEquals(Pair(true, false), repository.isActiveClient("app").blockingGet())

        // Linking with an auth code must leave exactly one account, from that provider.
        assertTrue(repository.linkCalendar("google", "code-1").blockingGet())
        val account = repository.getAccounts().blockingGet()!!.single()
        assertEquals("google", account.provider)
        // The calendars are the second part of the returned pair.
        val calendars = repository.getCalendars("google").blockingGet()!!.second
        assertTrue(repository.setPrimaryCalendar(calendars.last().calendarId).blockingGet())
        // After the last calendar is set as primary, the primary list holds only it.
        assertEquals(calendars.last().calendarId, repository.getPrimaryCalendars().blockingGet()!!.single().calendarId)

        assertTrue(repository.setDeviceCalendar("app", "device-1", true).blockingGet())
        assertEquals(true, repository.isDeviceCalendarOn("app", "device-1").blockingGet())
        // Deleting the one account empties the account list.
        assertTrue(repository.deleteAccount(account.accountId).blockingGet())
        assertTrue(repository.getAccounts().blockingGet()!!.isEmpty())
    }
}
