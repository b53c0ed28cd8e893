/*
 * Checks that the session manager renews a session the engine's server refuses. A listener records
 * every session id the engine reports, and a request subclass reads the session header the engine
 * would send. The manager is started on the local gateway before the engine, and the test waits
 * for the first id. An unauthorised reply is then handled on its own thread while the test polls.
 * The test asserts that a second, different id arrived and that the request now carries it.
 */
package com.linecorp.clovaauto.app

import android.app.Application
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.settings.ToyotaSessionRepositoryImpl
import com.linecorp.clovaauto.app.settings.linemessenger.MessengerTestSupport.waitUntil
import com.linecorp.clovaauto.common.data.poi.PlacesService
import jp.co.ralmetro.hmi.HmiEngine
import jp.co.ralmetro.navi.ApplicationController
import jp.co.ralmetro.navi.ApplicationEventListener
import jp.co.ralmetro.navi.ApplicationInfo
import jp.co.ralmetro.navi.MediaData
import jp.co.ralmetro.navi.MessageType
import jp.co.ralmetro.navi.VoiceStatus
import jp.co.ralmetro.navi.platform.HttpRequestWithSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/** Job: the car-maker session keep-alive: a session the engine's server refuses is renewed, and the engine's request goes on with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ToyotaSessionKeepAliveTest {
    /**
     * Copy-on-write list: the listener adds while the test thread reads size and entries.
     */
    private val sessionIds = CopyOnWriteArrayList<String>()

    private val engineListener = object : ApplicationEventListener() {
        // Only session updates are recorded; a null id is added as is and would still count toward
        // the sizes checked.
        override fun onUpdateSessionIdFinished(result: Int, code: Int, info: ApplicationInfo?, apiKey: String?, sessionId: String?) {
            sessionIds.add(sessionId)
        }
        override fun onInitNaviFinished(result: Int, code: Int, info: ApplicationInfo) {}
        override fun onEndNaviFinished(result: Int, code: Int) {}
        override fun onVoiceStatusChanged(status: VoiceStatus?) {}
        override fun onMediaDataUpdated(data: ArrayList<MediaData>?) {}
        override fun onMessageReceived(message: MessageType) {}
        override fun onVoiceIdListConfirmed(ids: ArrayList<Int>?) {}
        override fun onSessionInvalid(sessionId: String?, error: String?) {}
    }

    /** One of the engine's requests to its server, with the session it carries. */
    class EngineRequest : HttpRequestWithSession() {
        fun session(): String? {
            // Filling the authorization headers first makes each call report the session current
            // at that moment.
            setAuthorization()
            return getHeaderValue("X-Session-Id")
        }
    }

    @Test
    fun aRefusedSessionIsRenewedAndTheRequestGoesOn() {
        val app = RuntimeEnvironment.getApplication()
        val sessions = ToyotaSessionManager(ToyotaSessionRepositoryImpl(
            LocalGateway.gateway(PlacesService::class.java, LocalGateway.signIn())))
        HmiEngine.attach(app)
        ApplicationController.getInstance().addListener(engineListener)
        // NavigationActivity starts it; the session comes once the engine runs
        sessions.start()
        HmiEngine.start(app)
        // The first id comes only after the engine has started.
        waitUntil { sessionIds.size == 1 }

        val request = EngineRequest()
        assertEquals(sessionIds[0], request.session())

        // The engine's server answers 401: the request reports it and waits for a new session.
        val retried = Executors.newSingleThreadExecutor().submit<Boolean> { request.dealUnauthorization() }
        // dealUnauthorization runs on a separate thread so this thread stays free to poll until it
        // is done.
        waitUntil { retried.isDone }
        assertEquals(true, retried.get())
        // Exactly one renewal: two ids in all, and the second differs from the first.
        assertEquals(2, sessionIds.size)
        assertNotEquals(sessionIds[0], sessionIds[1])
        assertEquals(sessionIds[1], request.session())
        // Stops the manager before the engine, the reverse of their start order.
        sessions.stop()
        HmiEngine.stop()
    }
}
