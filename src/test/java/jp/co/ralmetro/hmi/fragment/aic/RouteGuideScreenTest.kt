/*
 * Tests RouteGuideFragment while a route is guided, on the host that NaviScreens opens with its
 * map. Most tests search a route through EventManager with searchRoute, start guidance on the
 * first route found and advance the main looper. They then read views from the guidance screen, or
 * from screens and dialogs it opens. tearDown always stops guidance, idles and closes the host, in
 * that order, so the next test opens on a fresh host. The clickText, white and texts helpers walk
 * view trees depth-first. They find the views the assertions read: a confirm button by its text, a
 * white lane arrow, and the text in layout order.
 */
package jp.co.ralmetro.hmi.fragment.aic

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.map.bridge.RouteSearchHelper
import com.linecorp.clovaauto.common.data.PlaceDetail
import io.reactivex.plugins.RxJavaPlugins
import jp.co.ralmetro.hmi.HmiEngine
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.common.RoutePointInfoProxy
import jp.co.ralmetro.hmi.common.RouteSearchSetting
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.event.RoutingManager
import jp.co.ralmetro.hmi.fragment.AbsFragment
import jp.co.ralmetro.hmi.fragment.NaviHostActivity
import jp.co.ralmetro.hmi.fragment.NaviScreens
import jp.co.ralmetro.hmi.fragment.mim.RouteSelectFragment
import jp.co.ralmetro.navi.RoutePointType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The guidance screen while a route is guided. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RouteGuideScreenTest {
    /**
     * Assigned in setUp by NaviScreens.open, before any test body runs.
     */
    private lateinit var host: NaviHostActivity

    @Before
    fun setUp() {
        host = NaviScreens.open()
    }

    @After
    fun tearDown() {
        // Called even in tests that never start guidance; the idle lets the stop be handled before
        // the host is destroyed.
        EventManager.getInstance().requestStopGuidance()
        NaviScreens.idle()
        NaviScreens.close()
    }

    /**
     * Wraps a place as a route point with the given role, as the route screen does.
     */
    private fun point(place: PlaceDetail, type: RoutePointType) =
        RoutePointInfoProxy(AbsFragment.PointOfInterestPoi(null, false).apply { placeDetail = place }, type)

    /** Routes as the route screen searches them; the first one found. */
    private fun searchRoute(vararg points: RoutePointInfoProxy): Pair<RoutingManager.RoutingRequest, RouteSearchHelper.RouteIdentity> {
        // One option from the saved settings, passed three times: one per route card.
        val option = RouteSearchSetting.load(RuntimeEnvironment.getApplication()).createRouteOption()
        val found = mutableListOf<RouteSearchHelper.RouteIdentity>()
        val request = EventManager.getInstance().requestSearchRoutes(arrayOf(option, option, option), arrayListOf(*points))
        request.setOnRequestFinishedCallback(object : RoutingManager.OnRequestFinishedCallback {
            override fun onSearchRouteFinished(routes: List<RouteSearchHelper.RouteIdentity>) {}
            // The callback is set before the looper is idled below, so the delivered routes land
            // in `found`.
            override fun onSearchRoutesFinished(routes: List<RouteSearchHelper.RouteIdentity>) { found += routes }
            override fun onRouteSearchFailed(error: RouteSearchHelper.RouteSearchError) {}
            override fun onStartGuidanceFinished(route: RouteSearchHelper.RouteIdentity) {}
        })
        NaviScreens.idle()
        // found[0] throws IndexOutOfBoundsException if no route was delivered, which fails the
        // test here.
        return request to found[0]
    }

    /** Landscape guidance via Ginza, where the route turns right: the TBT panel, the lanes (the right lane to take), the speed limit, and the turn list opened from the TBT and closed. */
    @Test
    @Config(qualifiers = "land")
    fun guidanceShowsTbtLanesSpeedLimitAndTurnList() {
        val (request, route) = searchRoute(
            point(PlaceDetail("Tokyo Station", 35.6812, 139.7671, null, null, null, "Marunouchi", null, null), RoutePointType.START),
            point(PlaceDetail("Ginza", 35.6717, 139.7650, null, null, null, "Ginza", null, null), RoutePointType.VIA),
            point(PlaceDetail("Tokyo Tower", 35.6586, 139.7454, null, null, null, "Shibakoen", null, null), RoutePointType.DESTINATION))
        request.startGuidance(route, false)
        NaviScreens.idle()
        // the car at the start: a GPS fix on the device
        HmiEngine.carAt(RuntimeEnvironment.getApplication(), 35.6812, 139.7671)
        // One second of looper time for the fix to reach the guidance screen.
        NaviScreens.idleFor(1000)
        val view = host.screen<RouteGuideFragment>("RouteGuideFragment")!!.requireView()

        val tbt = view.findViewById<View>(R.id.layout_land_tbt)
        assertEquals(View.VISIBLE, tbt.visibility)
        // texts walks depth-first, so the first non-empty string is the first text in layout
        // order: the 1.1 km distance.
        assertEquals(listOf("1.1km"), texts(tbt).filter { it.isNotEmpty() }.take(1))
        val lanes = view.findViewById<ViewGroup>(R.id.lane_infomation)
        // Three lane frames; only the third holds a white arrow, marking the right lane to take.
        assertEquals(listOf(false, false, true), (0 until lanes.childCount).map { white(lanes.getChildAt(it)) })
        assertEquals("40", view.findViewById<TextView>(R.id.driving_speed_limit_txt).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.driving_speed_limit).visibility)

        val list = view.findViewById<View>(R.id.layout_land_turn_list)
        // Tapping the TBT content opens the turn list; one second of looper time lets that change
        // be applied.
        view.findViewById<View>(R.id.land_tbt_view_content).performClick()
        NaviScreens.idleFor(1000)
        assertEquals(View.VISIBLE, list.visibility)
        // the turn after the next one: Tokyo Tower
        assertEquals(1, view.findViewById<RecyclerView>(R.id.land_turn_info_list).adapter!!.itemCount)
        view.findViewById<View>(R.id.turn_list_close_button).performClick()
        NaviScreens.idleFor(1000)
        assertEquals(View.GONE, list.visibility)
    }

    /** The road beside the guided one: the parallel-road button takes the car onto the highway and back. */
    @Test
    fun parallelRoadButtonSwitchesToTheHighwayAndBack() {
        val (request, route) = searchRoute(
            point(PlaceDetail("Tokyo Station", 35.6812, 139.7671, null, null, null, "Marunouchi", null, null), RoutePointType.START),
            point(PlaceDetail("Tokyo Tower", 35.6586, 139.7454, null, null, null, "Shibakoen", null, null), RoutePointType.DESTINATION))
        request.startGuidance(route, false)
        NaviScreens.idle()
        val view = host.screen<RouteGuideFragment>("RouteGuideFragment")!!.requireView()
        // Visibility is checked on the button's wrapper view, while the clicks below go to the
        // button inside it.
        val button = view.findViewById<View>(R.id.parallel_road_switch_btn_view)
        assertEquals(View.VISIBLE, button.visibility)

        view.findViewById<View>(R.id.parallel_road_switch_btn).performClick()
        NaviScreens.idle()
        // Each click toggles the road: the first puts the car on the highway, the second takes it
        // off again.
        assertTrue(NaviStatusManager.isHighway())
        view.findViewById<View>(R.id.parallel_road_switch_btn).performClick()
        NaviScreens.idle()
        assertFalse(NaviStatusManager.isHighway())
    }

    /** Searching the guided route again from the guidance screen: once the stop is confirmed, new route cards, and guidance goes on along the picked one. */
    @Test
    fun guidedRouteIsSearchedAgain() {
        val (request, route) = searchRoute(
            point(PlaceDetail("Tokyo Station", 35.6812, 139.7671, null, null, null, "Marunouchi", null, null), RoutePointType.START),
            point(PlaceDetail("Tokyo Tower", 35.6586, 139.7454, null, null, null, "Shibakoen", null, null), RoutePointType.DESTINATION))
        request.startGuidance(route, false)
        NaviScreens.idle()
        host.screen<RouteGuideFragment>("RouteGuideFragment")!!.requireView()
            .findViewById<View>(R.id.action_panel_expanded_middle_reload).performClick()
        NaviScreens.idle()
        val yes = host.getString(R.string.common_yes)
        // The yes label comes from the same string resource as the dialog's, and clickText clicks
        // the first TextView in the dialog's window showing it.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, yes)
        NaviScreens.idleFor(1000)

        val select = host.screen<RouteSelectFragment>("RouteSelectFragment")!!
        // Three cards, one per route option in the new search.
        assertEquals(3, select.requireView().findViewById<RecyclerView>(R.id.route_recycler_view).adapter!!.itemCount)
        // The card selected on the route screen; departure_btn starts guidance along it.
        val picked = select.mSelectedResult!!.routeInfo
        select.requireView().findViewById<View>(R.id.departure_btn).performClick()
        NaviScreens.idleFor(1000)
        assertTrue(NaviStatusManager.isGuide())
        assertEquals(picked, NaviStatusManager.getRouteInfo())
        // The route picked from the new search is a different identity from the one first guided.
        assertNotEquals(route, picked)
    }

    /** A point picked at sea, far from any address, after Tokyo Tower's panel: the panel stays on Tokyo Tower. */
    @Test
    fun pointWithoutAddressKeepsThePointPanel() {
        val errors = mutableListOf<Throwable>()
        // Collects RxJava errors that reach the global handler, so an error from the address
        // lookup is seen rather than thrown elsewhere.
        RxJavaPlugins.setErrorHandler { errors += it }
        // These coordinates are by Tokyo Tower, so the point panel first shows its address.
        host.screen<RouteGuideFragment>("RouteGuideFragment")!!.requestShowPoiDetail(35.658581, 139.745433, null)
        NaviScreens.idle()
        val selected = host.screen<SelectedPointFragment>("SelectedPointFragment")!!
        // A point at sea; no address is expected for it.
        selected.requestShowPoiDetail(33.0, 139.8, null)
        NaviScreens.idle()
        assertEquals(emptyList<Throwable>(), errors)
        // The panel still shows the first point's address, and no error reached the handler.
        assertEquals("港区芝公園4丁目2-8", selected.requireView().findViewById<TextView>(R.id.poi_address).text.toString())
    }

    /**
     * any stops at the first match and returns that view's performClick result; false if no
     * TextView matches.
     */
    private fun clickText(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text -> view.performClick()
        view is ViewGroup -> (0 until view.childCount).any { clickText(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * True if any ImageView in the tree has a drawable created from the white lane arrow resource.
     */
    private fun white(view: View): Boolean = when (view) {
        is ImageView -> view.drawable != null && shadowOf(view.drawable).createdFromResId == R.drawable.lane_arrow_white
        is ViewGroup -> (0 until view.childCount).any { white(view.getChildAt(it)) }
        else -> false
    }

    /**
     * Collects texts depth-first in child order; a non-TextView leaf adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun actionPanelShowsTheRemainingDistanceDuringGuidance() {
        val (request, route) = searchRoute(
            point(PlaceDetail("Tokyo Station", 35.6812, 139.7671, null, null, null, "Marunouchi", null, null), RoutePointType.START),
            point(PlaceDetail("Tokyo Tower", 35.6586, 139.7454, null, null, null, "Shibakoen", null, null), RoutePointType.DESTINATION))
        // Demo guidance, so the car drives on its own; two seconds let the action panel fill in.
        request.startGuidance(route, true)
        NaviScreens.idleFor(2000)

        val length = host.screen<RouteGuideFragment>("RouteGuideFragment")!!.requireView()
            .findViewById<View>(R.id.action_panel_frame).findViewById<TextView>(R.id.length)
        val first = length.text.toString()
        // Thirty seconds at about 11 m/s is roughly 330 m, more than the 0.1 km step of a
        // one-decimal km figure, so the shown distance must change.
        NaviScreens.idleFor(30000)
        val later = length.text.toString()
        assertTrue("$first -> $later", first.isNotEmpty() && later.isNotEmpty() && first != later)
        // The unit is a separate view from the number and reads km at this distance.
        assertEquals("km", host.findViewById<TextView>(R.id.length_unit).text.toString())
    }
}
