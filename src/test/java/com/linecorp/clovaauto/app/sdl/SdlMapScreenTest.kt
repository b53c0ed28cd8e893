/*
 * Checks the navigation map projected to the head unit. Each test builds its own connection
 * through SdlTestSupport and its own NaviSdlDisplay dialog through SdlHmiScreen.showStreaming. The
 * map's surface is created by the test with a FakeSurfaceHolder, and each MapView given one is
 * remembered so tearDown can destroy its surface before dialogs are dismissed. Between steps, idle
 * alternates the main looper and the head unit so replies going either way are delivered. The
 * voice test also logs in, starts the voice module and feeds the microphone a constant signal
 * before the service starts.
 */
package com.linecorp.clovaauto.app.sdl

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.Surface
import app.binding.ViewIds
import app.sdl.client.SdlClient
import com.smartdevicelink.proxy.rpc.enums.PredefinedLayout
import com.smartdevicelink.transport.HeadUnit
import com.linecorp.clovaauto.common.command.Command
import com.linecorp.clovaauto.common.data.MapViewType
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.navi.DisplayType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSurfaceView
import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.Manifest
import android.app.Activity
import android.media.AudioManager
import android.view.View
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import com.linecorp.clovaauto.app.sdl.gnb.SdlGNBStateManager
import com.linecorp.clovaauto.app.sdl.gnb.SdlRecognizedView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakAudioCaptureStartDataModel
import org.greenrobot.eventbus.EventBus
import org.robolectric.shadows.ShadowAudioRecord

/** The map on the head unit: the full-screen map layout, the engine map on it, its display mode kept for the next drive. */
@RunWith(RobolectricTestRunner::class)
class SdlMapScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val headUnit = HeadUnit()
    /**
     * One Surface over a SurfaceTexture, shared by each map the test hands this holder to through
     * surfaceCreated and later surfaceDestroyed.
     */
    private val holder = object : ShadowSurfaceView.FakeSurfaceHolder() {
        private val surface = Surface(SurfaceTexture(0))
        override fun getSurface() = surface
    }
    /**
     * Maps whose surface was created and not yet destroyed; showMap empties it when a new display
     * replaces the old one.
     */
    private val maps = mutableListOf<MapView>()

    /** The screens go, as their surfaces would when the car disconnects; the voice SDK and microphone are reset even after a failure. */
    @After
    fun tearDown() {
        maps.forEach { it.surfaceDestroyed(holder) }
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        idle()
        ShadowAudioRecord.clearSource()
        SdkTestSupport.reset()
    }

    /**
     * Five rounds, each running what is queued on the main looper and then on the head unit, so a
     * message one side posts in answer to the other is handled within the same call; a longer
     * chain of replies would need more rounds.
     */
    private fun idle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idle()
        headUnit.idle()
    }

    private fun startEngine() {
        SdlTestSupport.startEngine()
        // The main looper is drained so work the engine start posted has run before the head unit
        // connects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun showMap(client: SdlClient): NaviSdlDisplay {
        SdlHmiScreen(app, client).showStreaming()
        idle()
        val display = ShadowDialog.getLatestDialog() as NaviSdlDisplay
        val map = display.findViewById<MapView>(ViewIds.map_surface_view)
        // The earlier display's map loses its surface before the new one gets it, so tearDown
        // destroys only the current surface, and only once.
        maps.forEach { it.surfaceDestroyed(holder) }
        maps.clear()
        maps += map
        map.surfaceCreated(holder)
        idle()
        return display
    }

    private fun connect(): SdlClient {
        startEngine()
        val client = SdlTestSupport.connect(app, headUnit)
        idle()
        return client
    }

    @Test
    fun voiceCommandChangesTheProjectedMapView() {
        val display = showMap(connect())
        // Subscribed before the command is sent, so the result it produces is recorded.
        val results = NaviStatusManager.getCommandResult().test()

        val command = Command.ChangeMapView(MapViewType.NORTH_UP_2D)
        SdlCommandProcessor.onReceive(command)
        idle()

        assertEquals(DisplayType.TYPE_2DNU, display.findViewById<MapView>(ViewIds.map_surface_view).getCurrentDispMode())
        // assertValue with a predicate also demands exactly one value, so a second result for the
        // same command fails the test.
        results.assertValue { it.command == command && it.result == NaviStatusManager.Result.FINISHED }
    }

    @Test
    fun mapIsProjectedAndKeepsItsDisplayMode() {
        val client = connect()

        val display = showMap(client)
        assertEquals(PredefinedLayout.NAV_FULLSCREEN_MAP.toString(), headUnit.layout)
        assertNotNull("the engine map is on the projected screen", display.findViewById<MapView>(ViewIds.map_surface_view).mapInfo)

        display.changeDisplayMode(DisplayType.TYPE_3DHU)
        idle()
        // Changes are saved at most once a second, the last one of each second.
        Thread.sleep(1500)
        // The real-time sleep above, not an idle, is what lets the throttled save happen, so the
        // preferences are read only afterwards.
        val saved = app.getSharedPreferences(NaviSdlDisplay.PREFERENCE_NAME, Context.MODE_PRIVATE)
        assertEquals(DisplayType.TYPE_3DHU.name, saved.getString(NaviSdlDisplay.KEY_DISP_TYPE, null))

        // The next drive: the map starts in the mode the driver chose.
        client.disconnect()
        idle()
        client.restart()
        idle()
        val next = showMap(client)
        // The mode asserted here must come from the preference saved before the disconnect, since
        // the display is looked up again after the restart.
        assertEquals(DisplayType.TYPE_3DHU, next.findViewById<MapView>(ViewIds.map_surface_view).getCurrentDispMode())
    }

    @Test
    fun projectedMapRestoresTheAlarmVolume() {
        val display = showMap(connect())

        // Nothing saved yet: the default of 70 out of 100.
        assertEquals(0.7, display.naviSettingsViewModel.alarmVolume.get().toDouble(), 0.001)
    }

    @Test
    fun carVoiceButtonStartsAndStopsTheAssistant() {
        // The voice servers and then the SDK are reset so this test starts from empty state on
        // both.
        val servers = SdkTestSupport.servers().also { it.voice().reset() }
        SdkTestSupport.reset()
        // Sticky events are cleared because the test later waits for a sticky audio-capture-start
        // event, and one left from earlier would end that wait at once.
        EventBus.getDefault().removeAllStickyEvents()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Each read fills the requested range with one constant sample value and reports all of
        // size as read, so capture always gets a steady nonzero signal.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, isBlocking: Boolean) = size.also { data.fill(800, offset, offset + size) }
        })
        VoiceTestSupport.point(servers)
        val manager = PelveniaManager(app)
        // Login must succeed before start; start is then awaited for up to ten seconds through
        // isStarted.
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-sdl"))
        manager.start(false)
        SdkTestSupport.waitUntil({ manager.pelveniaModule.isStarted }, 10000)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        startEngine()
        HeadUnit.set(headUnit)
        // The dialog shown before the service starts is remembered, so the wait below ends only on
        // a newer NaviSdlDisplay.
        val before = ShadowDialog.getLatestDialog()
        Robolectric.buildService(PelveniaSdlService::class.java).create().startCommand(0, 1)
        VoiceTestSupport.waitFor("the map is on the car") { headUnit.idle(); ShadowDialog.getLatestDialog().let { it is NaviSdlDisplay && it !== before } }
        val display = ShadowDialog.getLatestDialog() as NaviSdlDisplay
        // Media plays at a volume, as on a car; Robolectric keeps one per context, the car display's at 0.
        (display.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).run { setStreamVolume(AudioManager.STREAM_MUSIC, getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0) }
        maps += display.findViewById<MapView>(ViewIds.map_surface_view).also { it.surfaceCreated(holder) }
        idle()
        val assistant = display.findViewById<View>(ViewIds.sdl_gnb_assistant)
        val recognized = display.findViewById<SdlRecognizedView>(R.id.sdl_recognized_view)

        // The first press sets START_VOICE and disables the on-screen assistant button at once;
        // capture and the listening view follow asynchronously, hence the two waits.
        headUnit.chooseCommand(PelveniaSdlService.XEVO_PLATFORM_SDL_HW_BUTTON_VOICE)
        idle()
        assertEquals(SdlGNBStateManager.Event.START_VOICE, SdlGNBStateManager.getInstance().currentGnbState)
        assertFalse(assistant.isEnabled)
        VoiceTestSupport.waitFor("the assistant listens") { EventBus.getDefault().getStickyEvent(ClovaSpeakAudioCaptureStartDataModel::class.java) != null }
        VoiceTestSupport.waitFor("the car shows it listens") { recognized.visibility == View.VISIBLE }

        // The second press stops it. The recognize request it cancels is then reported as a recognition
        // error (ERROR, a moment later), so the state the press set is read from the events it led to.
        val reported = SdlGNBStateManager.getInstance().eventPublisher.test()
        headUnit.chooseCommand(PelveniaSdlService.XEVO_PLATFORM_SDL_HW_BUTTON_VOICE)
        idle()
        // The first event other than HU_BUTTON_VOICE is taken as the state the second press set.
        assertEquals(SdlGNBStateManager.Event.STOP_VOICE, reported.values().first { it != SdlGNBStateManager.Event.HU_BUTTON_VOICE })
        VoiceTestSupport.waitFor("the listening view goes") { recognized.visibility != View.VISIBLE }
        // Disposed so the subscription to the singleton's publisher does not outlive the test.
        reported.dispose()
    }

    @Test
    fun searchButtonOpensTheHistoryOverTheMap() {
        val display = showMap(connect())

        display.findViewById<View>(R.id.btn_sdl_search).performClick()
        idle()

        val screens = display.findViewById<android.view.ViewGroup>(R.id.sdl_search_container)
        // Only visible children count, so screens kept in the container but hidden are ignored.
        assertEquals(listOf(com.linecorp.clovaauto.app.sdl.search.SdlSearchHistoryView::class.java),
            (0 until screens.childCount).map { screens.getChildAt(it) }.filter { it.visibility == View.VISIBLE }.map { it.javaClass })
        assertFalse("no voice over the search screens", display.findViewById<View>(ViewIds.sdl_gnb_assistant).isEnabled)
    }
}
