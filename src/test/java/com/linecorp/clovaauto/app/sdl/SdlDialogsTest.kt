package com.linecorp.clovaauto.app.sdl

import android.graphics.SurfaceTexture
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.ViewIds
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import com.linecorp.clovaauto.app.sdl.dialog.DemoGuidanceSdlDialogView
import com.linecorp.clovaauto.app.sdl.dialog.GuidanceCancelSdlDialogView
import com.linecorp.clovaauto.app.sdl.dialog.SearchEndSdlDialogView
import com.linecorp.clovaauto.app.sdl.dialog.StartInputTextSdlDialogView
import com.linecorp.clovaauto.app.sdl.search.SdlRouteSelectionView
import com.linecorp.clovaauto.app.sdl.start.SdlStartView
import com.linecorp.clovaauto.common.data.PlaceDetail
import com.smartdevicelink.proxy.rpc.enums.DriverDistractionState
import com.smartdevicelink.proxy.rpc.enums.LockScreenStatus
import com.smartdevicelink.transport.HeadUnit
import jp.co.ralmetro.hmi.GuideRoutePoints
import jp.co.ralmetro.hmi.HmiEngine
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.navi.GuidanceController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSurfaceView
import java.time.Duration

/** The head unit's dialogs over its screens: guidance cancel, the demo drive, text input on the phone, ending a search. */
@RunWith(RobolectricTestRunner::class)
class SdlDialogsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val headUnit = HeadUnit()
    private val holder = object : ShadowSurfaceView.FakeSurfaceHolder() {
        private val surface = Surface(SurfaceTexture(0))
        override fun getSurface() = surface
    }
    private val maps = mutableListOf<MapView>()
    private val tokyoTower = PlaceDetail("Tokyo Tower", 35.6586, 139.7454, null, null, null, "Shibakoen", null, null)
    private val ginza = PlaceDetail("Ginza", 35.6717, 139.7650, null, null, null, "Ginza", null, null)

    /** Guidance, run mode, the car's driving state and the phone's lock go back to a parked car without a route. */
    @After
    fun tearDown() {
        NaviStatusManager.onRouteGuidanceStopped(0, 0)
        SdlStateHolder.setRunMode(SdlStateHolder.RUN_MODE.NORMAL)
        ScreenLock.updateDriverDistractionState(DriverDistractionState.DD_OFF)
        ScreenLock.clearDriverDistractionStatus()
        ScreenLock.updateLockScreenStatus(app, LockScreenStatus.OFF)
        ShadowChoreographer.setPaused(false)
        maps.forEach { it.surfaceDestroyed(holder) }
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        HmiEngine.endLocation()
        idle()
    }

    /** The clock moves a little: with frames paused, a layout pass holds the main thread's messages until its frame. */
    private fun idle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        headUnit.idle()
    }

    /** As SdlMapScreenTest: a new engine stand-in, the head unit connected, the map projected. */
    private fun showMap(): NaviSdlDisplay {
        SdlTestSupport.startEngine()
        // The guidance state hears the new engine too (it registered with the first one only).
        GuidanceController.getInstance().addListener(NaviStatusManager)
        shadowOf(Looper.getMainLooper()).idle()
        val client = SdlTestSupport.connect(app, headUnit)
        idle()
        SdlHmiScreen(app, client).showStreaming()
        idle()
        val display = ShadowDialog.getLatestDialog() as NaviSdlDisplay
        maps += display.findViewById<MapView>(ViewIds.map_surface_view).also { it.surfaceCreated(holder) }
        idle()
        return display
    }

    private fun shown(display: NaviSdlDisplay, container: Int): List<Class<*>> =
        display.findViewById<ViewGroup>(container).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
            .filter { it.visibility == View.VISIBLE }.map { it.javaClass }

    private fun dialog(display: NaviSdlDisplay, id: Int): View = display.findViewById<ViewGroup>(R.id.sdl_dialog_container).findViewById(id)

    /** The car at Tokyo Station; a place picked on the car (its routes are asked of the engine from an io thread). */
    private fun pick(display: NaviSdlDisplay, place: PlaceDetail, until: String, condition: () -> Boolean) {
        HmiEngine.carAt(app, 35.6812, 139.7671)
        display.sdlSearchViewModel.reportSearchRoute(place)
        VoiceTestSupport.waitFor(until) { headUnit.idle(); condition() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun guidedTo(place: PlaceDetail) = NaviStatusManager.isGuide() && GuideRoutePoints.destination.get()?.name == place.name

    private fun listedTo(display: NaviSdlDisplay, place: PlaceDetail) =
        shown(display, R.id.sdl_search_container) == listOf(SdlRouteSelectionView::class.java) &&
            display.findViewById<TextView>(R.id.route_destination).text.toString() == place.name

    /** A finger on the view (through the car's screen), held for [millis], then lifted. */
    private fun hold(display: NaviSdlDisplay, view: View, millis: Long) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        display.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        display.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun newRouteDuringGuidanceAsksToCancelIt() {
        val display = showMap()
        // The route list's count-down runs out (at once here) and the guidance starts.
        pick(display, tokyoTower, "guided to Tokyo Tower") { guidedTo(tokyoTower) }
        ShadowChoreographer.setPaused(true)

        // Another place while guided: the car asks first; "no" keeps the guidance.
        pick(display, ginza, "the cancel dialog") { shown(display, R.id.sdl_dialog_container) == listOf(GuidanceCancelSdlDialogView::class.java) }
        dialog(display, R.id.button_no).performClick()
        idle()
        assertEquals(listOf(FrameLayout::class.java), shown(display, R.id.sdl_dialog_container))
        assertTrue(guidedTo(tokyoTower))

        // "yes" ends it; the routes to the new place are searched and guided.
        pick(display, ginza, "the cancel dialog again") { shown(display, R.id.sdl_dialog_container) == listOf(GuidanceCancelSdlDialogView::class.java) }
        dialog(display, R.id.button_yes).performClick()
        VoiceTestSupport.waitFor("the routes to Ginza") { headUnit.idle(); listedTo(display, ginza) }
        assertFalse(NaviStatusManager.isGuide())
        assertEquals(listOf(FrameLayout::class.java), shown(display, R.id.sdl_dialog_container))
    }

    /** Start held for five seconds on the routes to Tokyo Tower: the demo dialog. */
    private fun demoDialog(): NaviSdlDisplay {
        val display = showMap()
        // Frames are drawn only as the clock moves: the route list's count-down does not run out at once.
        ShadowChoreographer.setPaused(true)
        pick(display, tokyoTower, "the routes to Tokyo Tower") { listedTo(display, tokyoTower) }
        hold(display, display.findViewById(R.id.route_selection_select), 5000)
        assertEquals(listOf(DemoGuidanceSdlDialogView::class.java), shown(display, R.id.sdl_dialog_container))
        return display
    }

    @Test
    fun demoDialogYesStartsTheDemoDrive() {
        val display = demoDialog()
        dialog(display, R.id.button_yes).performClick()
        idle()
        assertEquals(listOf(FrameLayout::class.java), shown(display, R.id.sdl_dialog_container))
        assertTrue(NaviStatusManager.isGuide() && NaviStatusManager.isDemo())
        assertEquals(SdlStateHolder.RUN_MODE.DEMO, SdlStateHolder.getRunMode())
    }

    @Test
    fun demoDialogNoLeavesTheRoutes() {
        val display = demoDialog()
        dialog(display, R.id.button_no).performClick()
        idle()
        assertEquals(listOf(FrameLayout::class.java), shown(display, R.id.sdl_dialog_container))
        assertTrue("the touch stopped the count-down: no guidance", listedTo(display, tokyoTower) && !NaviStatusManager.isGuide())
    }

    @Test
    fun endSearchDialogYesClosesTheSearchScreens() {
        val display = showMap()
        display.findViewById<View>(R.id.btn_sdl_search).performClick()
        idle()
        // Nothing in the app opens it yet: shown over the history as the dialogs are.
        display.dialogNavController.navigate(R.id.sdl_dialog_search_end_dest)
        idle()
        assertEquals(listOf(SearchEndSdlDialogView::class.java), shown(display, R.id.sdl_dialog_container))
        dialog(display, R.id.button_yes).performClick()
        idle()
        assertEquals(listOf(FrameLayout::class.java), shown(display, R.id.sdl_dialog_container))
        assertEquals(listOf(SdlStartView::class.java), shown(display, R.id.sdl_search_container))
    }

    @Test
    fun endSearchDialogYesClosesTheRoutesListedOverTheMap() {
        val display = showMap()
        ShadowChoreographer.setPaused(true)
        // A place picked on the car: the route list opens over the map, without the search start under it.
        pick(display, tokyoTower, "the routes to Tokyo Tower") { listedTo(display, tokyoTower) }
        display.dialogNavController.navigate(R.id.sdl_dialog_search_end_dest)
        idle()
        dialog(display, R.id.button_yes).performClick()
        idle()
        assertEquals(listOf(FrameLayout::class.java), shown(display, R.id.sdl_dialog_container))
        assertEquals(listOf(SdlStartView::class.java), shown(display, R.id.sdl_search_container))
    }

    @Test
    fun carSearchFieldSendsTheDriverToThePhone() {
        ScreenLock.updateDriverDistractionState(DriverDistractionState.DD_OFF)
        val display = showMap()
        ScreenLock.lockScreenEnded.set(true)
        ScreenLock.updateLockScreenStatus(app, LockScreenStatus.REQUIRED)
        val lock = Robolectric.buildActivity(LockScreenActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val phone = lock.get()
        // The lock screen hears the text events from an io thread.
        Thread.sleep(300)
        display.findViewById<View>(R.id.btn_sdl_search).performClick()
        idle()
        assertTrue(phone.supportFragmentManager.findFragmentById(R.id.sdl_container) is TextSearchFragment)

        display.findViewById<View>(R.id.edit_text).performClick()
        idle()
        assertEquals(listOf(StartInputTextSdlDialogView::class.java), shown(display, R.id.sdl_dialog_container))
        assertEquals(app.getString(R.string.sdl_search_textinput_tips), (dialog(display, R.id.message) as TextView).text.toString())
        dialog(display, R.id.button_ok).performClick()
        idle()
        assertEquals(listOf(FrameLayout::class.java), shown(display, R.id.sdl_dialog_container))

        // While driving, the phone is locked and the car says so.
        ScreenLock.updateDriverDistractionState(DriverDistractionState.DD_ON)
        idle()
        assertTrue(phone.supportFragmentManager.findFragmentById(R.id.sdl_container) is LockScreenFragment)
        display.findViewById<View>(R.id.edit_text).performClick()
        idle()
        assertEquals(app.getString(R.string.sdl_search_textinput_not_available_while_running),
            (dialog(display, R.id.message) as TextView).text.toString())
        lock.pause().stop().destroy()
    }
}
