/*
 * Drives route selection on the projected display. Each test connects, shows the map and, unless
 * told not to, places the car at a fixed position. It then reaches the route list through go-here,
 * a voice FindRoute command or a search result. The route search answers on the main looper from
 * another thread, and the start button counts down on that same looper. So runUntil steps tasks
 * one at a time where the count-down must not run out, and idle is used where it should. tearDown
 * stops guidance, resets RouteSearchHelper and ends the location, so the next test starts without
 * a route.
 */
package com.linecorp.clovaauto.app.sdl

import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewIds
import app.map.bridge.RouteSearchHelper
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.sdl.search.SdlRouteSelectionView
import com.linecorp.clovaauto.app.sdl.search.SdlSearchResultView
import com.linecorp.clovaauto.app.sdl.view.SdlViewType
import com.linecorp.clovaauto.common.command.Command
import com.linecorp.clovaauto.common.data.PlaceDetail
import com.linecorp.clovaauto.common.data.PointOfInterest
import com.smartdevicelink.transport.HeadUnit
import jp.co.ralmetro.hmi.HmiEngine
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.hmi.fragment.parts.ProgressButton
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.GuidanceController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSurfaceView

/** Route selection on the head unit: a destination lists the engine's routes; the chosen one is guided on the projected map. */
@RunWith(RobolectricTestRunner::class)
class SdlRouteSelectionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val headUnit = HeadUnit()
    private val holder = object : ShadowSurfaceView.FakeSurfaceHolder() {
        private val surface = Surface(SurfaceTexture(0))
        override fun getSurface() = surface
    }
    /**
     * Only the latest map is kept; showMap runs once per test, so tearDown destroys one surface.
     */
    private var map: MapView? = null
    private val sensoji = PlaceDetail("浅草寺", 35.7148, 139.7967, null, null, null, "東京都台東区浅草2-3-1", null, null)

    @After
    fun tearDown() {
        NaviStatusManager.stop()
        RouteSearchHelper.reset()
        map?.surfaceDestroyed(holder)
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        HmiEngine.endLocation()
        idle()
    }

    private fun idle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idle()
        headUnit.idle()
    }

    /**
     * The route search runs on a worker thread and answers on the main looper: its tasks are run one
     * at a time until the condition holds (an idle would also run the start button's count-down out).
     */
    private fun runUntil(what: String, condition: () -> Boolean) {
        // The limit is ten seconds of wall time; when it passes, check throws
        // IllegalStateException with the given label.
        val end = System.currentTimeMillis() + 10000
        val looper = shadowOf(Looper.getMainLooper())
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            // An idle looper means the search thread has not answered yet, so the thread sleeps 10
            // ms rather than spinning; otherwise one task runs and the condition is checked again
            // before the next.
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
    }

    /** A finger on the card: down and up on the middle of the view. */
    private fun tap(card: View, target: View) {
        // Both positions are in window coordinates, so their difference puts the touch at the
        // target's centre in the card's own coordinates: a target at (100, 250), 200 by 80, in a
        // card at (0, 200) gives (200, 90).
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val origin = IntArray(2).also { card.getLocationInWindow(it) }
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                at[0] - origin[0] + target.width / 2f, at[1] - origin[1] + target.height / 2f, 0))
        }
    }

    private fun View.laidOut() = apply {
        // Measured and laid out by hand at 800 by 480 so the RecyclerView binds its rows and
        // findViewHolderForAdapterPosition can return them.
        measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        layout(0, 0, 800, 480)
    }

    /** The engine stand-in and the head unit are new for this test; the app's singletons kept in the sandbox hear them afresh. */
    private fun showMap(gpsFix: Boolean = true): NaviSdlDisplay {
        SdlTestSupport.startEngine()
        // the guidance state kept in the sandbox: this engine guides nothing and no command runs yet
        GuidanceController.getInstance().addListener(NaviStatusManager)
        NaviStatusManager.onRouteGuidanceStopped(0, 0)
        NaviStatusManager.notifyCommandError(NaviStatusManager.Result.FAILED_SEARCH_ROUTING)
        shadowOf(Looper.getMainLooper()).idle()
        val client = SdlTestSupport.connect(app, headUnit)
        idle()
        SdlHmiScreen(app, client).showStreaming()
        idle()
        val display = ShadowDialog.getLatestDialog() as NaviSdlDisplay
        map = display.findViewById<MapView>(ViewIds.map_surface_view).also { it.surfaceCreated(holder) }
        idle()
        // the car stands at Tokyo Station: a GPS fix on the device
        if (gpsFix) HmiEngine.carAt(app, 35.6812, 139.7671)
        return display
    }

    /**
     * The last child of the search container is taken as the screen on top; null before any screen
     * has been opened.
     */
    private fun NaviSdlDisplay.screen(): View? =
        findViewById<ViewGroup>(R.id.sdl_search_container).let { if (it.childCount == 0) null else it.getChildAt(it.childCount - 1) }

    @Test
    fun goHereListsTheRoutesAndTheChosenOneIsGuided() {
        val display = showMap()
        display.showGoToHere(GeoCoordinates(sensoji.latitude, sensoji.longitude, true), sensoji.name, sensoji.address)
        idle()
        display.screen()!!.findViewById<View>(R.id.btn_go_to_here).performClick()
        runUntil("the route list") { display.screen() is SdlRouteSelectionView }

        val card = (display.screen() as SdlRouteSelectionView).laidOut()
        val list = card.findViewById<RecyclerView>(R.id.sdl_route_selection_list)
        // Routes are read before any tap, so the one compared after starting is the second the
        // helper returned.
        val routes = RouteSearchHelper.getRoutes()!!
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("浅草寺", card.findViewById<TextView>(R.id.route_destination).text)
        // from where the car is
        assertEquals("4.6km", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(ViewIds.route_selection_distance).text)

        // touching the card stops the count-down; the second route is chosen and started
        tap(card, list.findViewHolderForAdapterPosition(1)!!.itemView)
        idle()
        // An idle runs an active count-down out, so no guidance after this idle shows the touch
        // stopped it.
        assertFalse(NaviStatusManager.isGuide())
        // The start button is tapped through the card like the row, so the touch goes through the
        // card's own handling.
        tap(card, card.findViewById<ProgressButton>(R.id.route_selection_select))
        idle()

        assertTrue(NaviStatusManager.isGuide())
        // The guided route is the tapped second row, not the first, which the count-down would
        // have started.
        assertEquals(routes[1], NaviStatusManager.getRouteInfo())
        assertEquals(SdlViewType.DURING_GUIDANCE, display.viewType)
        assertEquals(View.VISIBLE, display.findViewById<View>(ViewIds.id_ll_map_set_disp).visibility)
    }

    @Test
    fun voiceRouteSearchEndsItsCommandAndTheCountDownStartsTheFirstRoute() {
        val display = showMap()
        // Subscribed before the command so its single result is recorded.
        val results = NaviStatusManager.getCommandResult().test()

        val command = Command.FindRoute(listOf(sensoji), null, null)
        SdlCommandProcessor.onReceive(command)
        runUntil("the route list") { display.screen() is SdlRouteSelectionView }
        // runUntil waited only for the list, so the FINISHED result is reported before any idle
        // runs the count-down.
        results.assertValue { it.command == command && it.result == NaviStatusManager.Result.FINISHED }

        // This idle lets the untouched count-down run out, which starts the first route.
        idle()
        assertTrue(NaviStatusManager.isGuide())
        assertEquals(RouteSearchHelper.getRoutes()!![0], NaviStatusManager.getRouteInfo())
    }

    @Test
    fun aNewDestinationWhileGuidingIsAskedFirstAndYesListsItsRoutes() {
        val display = showMap()
        SdlCommandProcessor.onReceive(Command.FindRoute(listOf(sensoji), null, null))
        runUntil("the route list") { display.screen() is SdlRouteSelectionView }
        // The idle lets the first list's count-down start guidance, so the go-here below is a
        // change of destination.
        idle()

        display.showGoToHere(GeoCoordinates(35.6586, 139.7454, true), "東京タワー", "")
        idle()
        display.screen()!!.findViewById<View>(R.id.btn_go_to_here).performClick()
        idle()
        // "yes" (the guidance is cancelled) searches the routes to the new place
        val dialogs = display.findViewById<ViewGroup>(R.id.sdl_dialog_container)
        // While guiding, go-here does not search at once: the dialog graph is on the
        // cancel-guidance destination, whose view is the container's last child.
        assertEquals(R.id.sdl_dialog_cancel_guidance_dest, display.dialogNavController.currentDestination!!.id)
        dialogs.getChildAt(dialogs.childCount - 1).findViewById<View>(ViewIds.button_yes).performClick()
        runUntil("the new routes") { display.screen() is SdlRouteSelectionView }

        assertEquals("東京タワー", display.screen()!!.findViewById<TextView>(R.id.route_destination).text)
    }

    @Test
    fun beforeTheFirstGpsFixNoRoutesAreMadeUp() {
        val display = showMap(gpsFix = false)
        val results = NaviStatusManager.getCommandResult().test()

        val command = Command.FindRoute(listOf(sensoji), null, null)
        SdlCommandProcessor.onReceive(command)
        // Waits for the command result instead of a screen, since without a position no route list
        // appears.
        runUntil("the search's end") { results.valueCount() > 0 }

        results.assertValue { it.command == command && it.result == NaviStatusManager.Result.FAILED_SEARCH_ROUTING }
        assertFalse(display.screen() is SdlRouteSelectionView)
    }

    @Test
    fun backFromTheRoutesReturnsToTheResultsWithoutStartingGuidance() {
        val display = showMap()
        // One search result is reported and its screen opened directly, so the route list opened
        // from it has the results screen to go back to.
        display.sdlSearchViewModel.reportSearchResult(Command.ShowSearchResult("浅草",
            listOf(PointOfInterest("p1", sensoji.name, sensoji.address, sensoji.latitude, sensoji.longitude)), null, null))
        display.navController.navigate(R.id.sdl_search_result_dest)
        idle()
        // laidOut makes the results list bind its first row before it is clicked.
        display.screen()!!.laidOut().findViewById<RecyclerView>(R.id.sdl_search_result_list)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        runUntil("the route list") { display.screen() is SdlRouteSelectionView }

        // Back leaves the route list before its count-down could be run out by the idle that
        // follows.
        display.screen()!!.findViewById<View>(R.id.route_selection_back).performClick()
        idle()

        assertTrue(display.screen() is SdlSearchResultView)
        assertFalse("the count-down of the routes left stops", NaviStatusManager.isGuide())
    }
}
