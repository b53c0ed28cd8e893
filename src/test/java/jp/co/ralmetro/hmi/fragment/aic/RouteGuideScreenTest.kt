package jp.co.ralmetro.hmi.fragment.aic

import android.app.Application
import android.widget.TextView
import app.map.bridge.RouteSearchHelper
import com.linecorp.clovaauto.common.data.PlaceDetail
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.common.RoutePointInfoProxy
import jp.co.ralmetro.hmi.common.RouteSearchSetting
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.event.RoutingManager
import jp.co.ralmetro.hmi.fragment.AbsFragment
import jp.co.ralmetro.hmi.fragment.NaviHostActivity
import jp.co.ralmetro.hmi.fragment.NaviScreens
import jp.co.ralmetro.navi.RoutePointType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** While a (demo) guidance drives the route, the guidance screen's action panel shows the remaining distance as it shrinks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RouteGuideScreenTest {
    private lateinit var host: NaviHostActivity

    @Before
    fun setUp() {
        host = NaviScreens.open()
    }

    @After
    fun tearDown() {
        EventManager.getInstance().requestStopGuidance()
        NaviScreens.idle()
        NaviScreens.close()
    }

    private fun point(place: PlaceDetail, type: RoutePointType) =
        RoutePointInfoProxy(AbsFragment.PointOfInterestPoi(null, false).apply { placeDetail = place }, type)

    @Test
    fun actionPanelShowsTheRemainingDistanceDuringGuidance() {
        val option = RouteSearchSetting.load(RuntimeEnvironment.getApplication()).createRouteOption()
        val points = arrayListOf(
            point(PlaceDetail("Tokyo Station", 35.6812, 139.7671, null, null, null, "Marunouchi", null, null), RoutePointType.START),
            point(PlaceDetail("Tokyo Tower", 35.6586, 139.7454, null, null, null, "Shibakoen", null, null), RoutePointType.DESTINATION))
        val found = mutableListOf<RouteSearchHelper.RouteIdentity>()
        val request = EventManager.getInstance().requestSearchRoutes(arrayOf(option, option, option), points)
        request.setOnRequestFinishedCallback(object : RoutingManager.OnRequestFinishedCallback {
            override fun onSearchRouteFinished(routes: List<RouteSearchHelper.RouteIdentity>) {}
            override fun onSearchRoutesFinished(routes: List<RouteSearchHelper.RouteIdentity>) { found += routes }
            override fun onRouteSearchFailed(error: RouteSearchHelper.RouteSearchError) {}
            override fun onStartGuidanceFinished(route: RouteSearchHelper.RouteIdentity) {}
        })
        NaviScreens.idle()
        request.startGuidance(found[0], true)
        NaviScreens.idleFor(2000)

        val length = host.screen<RouteGuideFragment>("RouteGuideFragment")!!.requireView()
            .findViewById<android.view.View>(R.id.action_panel_frame).findViewById<TextView>(R.id.length)
        val first = length.text.toString()
        NaviScreens.idleFor(30000)
        val later = length.text.toString()
        assertTrue("$first -> $later", first.isNotEmpty() && later.isNotEmpty() && first != later)
        assertEquals("km", host.findViewById<TextView>(R.id.length_unit).text.toString())
    }
}
