package com.linecorp.clovaauto.app.data

import com.linecorp.clovaauto.app.data.calendar.PimsCalendarRepositoryImpl
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarService
import com.linecorp.clovaauto.app.data.music.MusicRepositoryImpl
import com.linecorp.clovaauto.app.data.music.MusicService
import com.linecorp.clovaauto.app.data.notification.NotificationRepositoryImpl
import com.linecorp.clovaauto.app.data.notification.NotificationService
import com.linecorp.clovaauto.app.data.weather.DeskHomeWeatherRepositoryImpl
import com.linecorp.clovaauto.app.data.weather.DeskHomeWeatherService
import com.linecorp.clovaauto.common.data.CicException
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
    private val token = LocalGateway.signIn()

    @Test
    fun weatherForAPosition() {
        val weather = DeskHomeWeatherRepositoryImpl(LocalGateway.gateway(DeskHomeWeatherService::class.java, token))
            .getWeather(35.681236, 139.767125).blockingGet()
        assertTrue(weather.iconUrl.startsWith(LocalGateway.servers.gatewayBaseUrl()))
        assertTrue(weather.dayOfWeek.endsWith("曜日"))
    }

    @Test
    fun musicPanelsAndAStationPreview() {
        val repository = MusicRepositoryImpl(LocalGateway.gateway(MusicService::class.java, token))
        val panels = repository.getMusicPanel().blockingGet()
        val item = panels.first().items.first()
        assertEquals(item.title, repository.getMusicPreviewStation(item.token).blockingGet().title)

        val error = repository.getMusicPreviewStation("no-such-token").test().await().errors().single()
        assertEquals(CicException.Status.NOT_FOUND_ERROR, (error as CicException).status)
    }

    @Test
    fun notificationsOfANewAccount() {
        val repository = NotificationRepositoryImpl(LocalGateway.gateway(NotificationService::class.java, token))
        assertFalse(repository.hasNewMessage().blockingGet())
        assertFalse(repository.hasNewLineMessage().blockingGet())
        assertEquals(0, repository.getMessageCount("message").blockingGet())
        assertTrue(repository.readAllMessages().blockingGet().meta!!.success)
    }

    @Test
    fun calendarIsLinkedAndTurnedOnForTheDevice() {
        val repository = PimsCalendarRepositoryImpl(LocalGateway.gateway(PimsCalendarService::class.java, token))
        assertTrue(repository.getProviders().blockingGet()!!.any { it.provider == "google" })

        assertTrue(repository.linkCalendar("google", "user@example.com", "code-1").blockingGet())
        assertEquals(listOf("user@example.com"), repository.getAccounts().blockingGet()!!.map { it.providerId })
        val calendars = repository.getCalendarMap().blockingGet()!!.getValue("user@example.com")
        assertTrue(repository.setPrimaryCalendar("user@example.com", calendars.first().id).blockingGet())
        assertEquals(calendars.first().id, repository.getPrimaryCalendars().blockingGet()!!.single().id)

        assertTrue(repository.setDeviceCalendar("device-1", true).blockingGet())
        assertEquals(true, repository.isDeviceCalendarOn("app", "device-1").blockingGet())
        assertTrue(repository.unlinkCalendar("user@example.com").blockingGet())
        assertTrue(repository.getAccounts().blockingGet()!!.isEmpty())
    }
}
