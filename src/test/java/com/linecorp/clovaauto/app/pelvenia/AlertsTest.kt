/*
 * Drives the alerts feature end to end against the local voice server under Robolectric. Each test
 * starts a logged-in manager through started(), then delivers Alerts directives in one of two
 * ways: as a reply queued for a text request, or pushed straight down the downchannel. It then
 * polls the server's recorded events with sent() until the expected Alerts event appears. setUp
 * resets the voice server and the SDK before pointing the manager's settings at the local servers,
 * so each test sees only its own events. The alarm test also reads the scheduled alarm from
 * Robolectric's AlarmManager shadow and fires it by hand.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.SdkTestSupport
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSendEventCallback
import ai.pelvenia.cic.clientlib.builtins.alerts.controller.AlertsEventClient
import ai.pelvenia.cic.clientlib.data.models.Alerts
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import localservers.LocalServers
import localservers.VoiceServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Instant
import java.time.ZoneOffset
import java.util.concurrent.atomic.AtomicBoolean

/** Job: alerts: an alarm the assistant sets is scheduled, rings at its time and stops when told. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertsTest {
    private lateinit var servers: LocalServers

    @Before
    fun setUp() {
        servers = SdkTestSupport.servers()
        servers.voice().reset()
        // point comes after both resets and before any PelveniaManager is made in a test, so the
        // manager is built with settings aimed at these servers.
        SdkTestSupport.reset()
        VoiceTestSupport.point(servers)
    }

    @After
    fun tearDown() {
        SdkTestSupport.reset()
    }

    /** The assistant, logged in and started, with its downchannel open. */
    private fun started(): PelveniaManager {
        val manager = PelveniaManager(RuntimeEnvironment.getApplication())
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-alerts"))
        manager.start(false)
        // Waits for an open downchannel as well as isStarted, since the tests push directives with
        // sendOnDownchannel and those need a channel to land on.
        VoiceTestSupport.waitFor("started") { manager.pelveniaModule.isStarted && servers.voice().openDownchannels() > 0 }
        return manager
    }

    /**
     * Matches on the namespace-dot-name form, e.g. "Alerts.SetAlertSucceeded"; filter keeps the
     * order events() returns, so [0] below is the first such event in that list.
     */
    private fun sent(name: String) = servers.voice().events().filter { it.fullName() == name }

    @Test
    fun alarmIsSetRingsAndStops() {
        val manager = started()

        val at = Instant.ofEpochMilli(System.currentTimeMillis() + 3_600_000).atOffset(ZoneOffset.ofHours(9)).withNano(0)
        servers.voice().enqueue("TextRecognizer.Recognize", VoiceServer.Reply().directive("Alerts", "SetAlert",
            """{"scheduledTime":"$at","token":"alarm-7","type":"ALARM","assets":[],"assetPlayOrder":[],"label":"wake up"}"""))
        manager.pelveniaModule.speechRecognizeManager.sendTextRecognize("set an alarm in an hour")

        VoiceTestSupport.waitFor("SetAlertSucceeded sent") { sent("Alerts.SetAlertSucceeded").isNotEmpty() }
        assertEquals("alarm-7", sent("Alerts.SetAlertSucceeded")[0].payload().get("token").asString)
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // single() fails the test if no alarm, or more than one, was scheduled.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(at.toInstant().toEpochMilli(), alarm.triggerAtMs)

        // the time comes: it rings
        alarms.fireAlarm(alarm)
        VoiceTestSupport.waitFor("AlertStarted sent") { sent("Alerts.AlertStarted").isNotEmpty() }

        // the user says stop
        servers.voice().sendOnDownchannel(VoiceServer.Reply().directive("Alerts", "StopAlert", """{"type":"ALARM","token":"alarm-7"}"""))
        VoiceTestSupport.waitFor("AlertStopped sent") { sent("Alerts.AlertStopped").isNotEmpty() }
        assertEquals("alarm-7", sent("Alerts.AlertStopped")[0].payload().get("token").asString)
    }

    @Test
    fun clearedAlarmIsNoLongerReportedAsSet() {
        val manager = started()

        val at = Instant.ofEpochMilli(System.currentTimeMillis() + 3_600_000).atOffset(ZoneOffset.ofHours(9)).withNano(0)
        // Here SetAlert arrives unprompted on the downchannel, with its own token so it cannot be
        // confused with the other test's alarm.
        servers.voice().sendOnDownchannel(VoiceServer.Reply().directive("Alerts", "SetAlert",
            """{"scheduledTime":"$at","token":"alarm-8","type":"ALARM","assets":[],"assetPlayOrder":[],"label":"wake up"}"""))
        VoiceTestSupport.waitFor("SetAlertSucceeded sent") { sent("Alerts.SetAlertSucceeded").isNotEmpty() }
        // ClearAlert names only the type and carries no token.
        servers.voice().sendOnDownchannel(VoiceServer.Reply().directive("Alerts", "ClearAlert", """{"type":"ALARM"}"""))
        VoiceTestSupport.waitFor("ClearAlertSucceeded sent") { sent("Alerts.ClearAlertSucceeded").isNotEmpty() }

        // the next request tells the server which alarms are still set: none
        manager.pelveniaModule.speechRecognizeManager.sendTextRecognize("any alarms?")
        VoiceTestSupport.waitFor("Recognize sent") { sent("TextRecognizer.Recognize").isNotEmpty() }
        // Looks in the Recognize event's context array; single() fails unless exactly one entry
        // has the header name AlertsState.
        val state = sent("TextRecognizer.Recognize")[0].json.getAsJsonArray("context").map { it.asJsonObject }
            .single { it.getAsJsonObject("header").get("name").asString == "AlertsState" }
        assertEquals(0, state.getAsJsonObject("payload").getAsJsonArray("allAlerts").size())
    }

    @Test
    fun stopRequestTellsItsCallerTheOutcome() {
        val manager = started()

        val answered = AtomicBoolean()
        // Calls the event client directly on the module's event client, with no directive
        // involved.
        AlertsEventClient(manager.pelveniaModule.pelveniaEventClient).sendRequestAlertStop(
            Alerts.SetAlertDataModel("2030-01-01T09:00:00+09:00", "alarm-9", "ALARM", listOf(), listOf(), null),
            object : PelveniaSendEventCallback {
                // Both callbacks set the same flag, so the test checks only that one of them ran,
                // not which.
                override fun onSuccess() = answered.set(true)
                override fun onError(e: Throwable) = answered.set(true)
            })

        VoiceTestSupport.waitFor("RequestAlertStop sent") { sent("Alerts.RequestAlertStop").isNotEmpty() }
        VoiceTestSupport.waitFor("the caller heard how it went") { answered.get() }
    }
}
