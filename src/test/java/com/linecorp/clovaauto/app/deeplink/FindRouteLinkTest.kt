package com.linecorp.clovaauto.app.deeplink

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.NavigationActivity
import com.linecorp.clovaauto.app.home.MainScreen
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import jp.co.ralmetro.hmi.BaseMapFragment
import jp.co.ralmetro.hmi.HmiEngine
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.fragment.mim.RouteSelectFragment
import jp.co.ralmetro.hmi.state.function.IdleState
import jp.quatenex.common.android.notice.api.ApiHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode
import standin.device.EmulatedDevice

/** Job: deep links: a find-route link that starts the app opens the route to its place on the map screen; the departure starts guidance with the ETA panel. A shared address text opens its search result; a copied one is offered in the search. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FindRouteLinkTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun pointAtLocalServers() {
            val servers = SdkTestSupport.servers()
            VoiceTestSupport.point(servers)
            System.setProperty("trackingservice.phase", "local")
            System.setProperty("trackingservice.localHost", servers.trackingBaseUrl())
            System.setProperty(ApiHelper.BASE_URL_SETTING, servers.noticeBaseUrl())
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private var main: ActivityController<NavigationActivity>? = null

    @After
    fun close() {
        main?.pause()?.stop()?.destroy()
        HmiEngine.stop()
        SdkTestSupport.reset()
    }

    /** The app started by [intent], signed in, its map screen up on the emulated device. */
    private fun start(intent: Intent): NavigationActivity {
        // the voice SDK as the app's start sets it up, whatever an earlier test in this JVM left
        SdkTestSupport.reset()
        PelveniaManager(app)
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-shared"))
        EmulatedDevice.prepare(app)
        HmiEngine.attach(app)
        // screens that earlier tests in this JVM left undestroyed stop hearing the engine's answers
        EventManager.getInstance().eventListener.clear()
        main = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
        val activity = main!!.get()
        SdkTestSupport.waitUntil({ activity.supportFragmentManager.findFragmentById(R.id.base_map_fragment) is BaseMapFragment }, 15000)
        EmulatedDevice.showSurfaces(activity.window.decorView)
        return activity
    }

    @Test
    fun aFindRouteLinkAtStartOpensTheRoute() {
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("lineclovaauto://findroute?lat=35.681236&lon=139.767125&name=Tokyo")))
        // the car stands at Odawara, about 73 km from the link's place: a GPS fix on the device
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.2564; longitude = 139.1552; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        SdkTestSupport.waitUntil({ EventManager.getInstance().mapInfoProxy.getMapCarData() != null }, 15000)

        // the map screen turns to the route to the link's place
        val map = activity.supportFragmentManager.findFragmentById(R.id.base_map_fragment) as BaseMapFragment
        VoiceTestSupport.waitFor("the route screen") { (map.childFragmentManager.findFragmentByTag("RouteSelectFragment") as? RouteSelectFragment)?.mSelectedResult != null }
        val select = map.childFragmentManager.findFragmentByTag("RouteSelectFragment") as RouteSelectFragment
        val cards = select.requireView().findViewById<RecyclerView>(R.id.route_recycler_view)
        cards.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 1200, 300)
        // the chosen route's card: its time in hours and minutes, each with its unit
        val card = cards.findViewHolderForAdapterPosition(0)!!.itemView
        val seconds = select.mSelectedResult!!.routeInfo.process()!!.timeRequired
        fun text(id: Int) = card.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("${seconds / 3600}", "hr", "${seconds % 3600 / 60}", "min"),
            listOf(text(R.id.route_selection_time_hr), text(R.id.route_selection_hr), text(R.id.route_selection_time_min), text(R.id.route_selection_min)))

        // the departure: guidance starts, the screen is idle again and the ETA panel shows
        select.requireView().findViewById<View>(R.id.departure_btn).performClick()
        VoiceTestSupport.waitFor("the guidance screen") { map.childFragmentManager.findFragmentByTag("RouteGuideFragment")?.isVisible == true }
        val panel = map.childFragmentManager.findFragmentByTag("RouteGuideFragment")!!.requireView().findViewById<View>(R.id.action_panel_frame)
        VoiceTestSupport.waitFor("the ETA panel") { panel.isShown && panel.findViewById<TextView>(R.id.arrival_time).text.isNotEmpty() }
        assertTrue(EventManager.getInstance().functionState is IdleState)
    }

    @Test
    fun aSharedAddressTextOpensItsSearchResult() {
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "東京都台東区上野7丁目に着いたら電話して")
        val activity = start(shared)
        // the device's geocoder reads the address in the text, the gateway finds one place there: its detail opens
        VoiceTestSupport.waitFor("the search result") { MainScreen.screen(activity, "SearchResultDetailFragment") != null }
        val detail = MainScreen.screen(activity, "SearchResultDetailFragment")!!.requireView()
        assertEquals("上野駅", detail.findViewById<TextView>(R.id.spot_name_txt).text.toString())
    }

    @Test
    fun aCopiedAddressTextIsOfferedInTheSearchAndItsTapFindsThePlace() {
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", "上野動物園の前で待ち合わせ"))
        val activity = start(Intent(app, NavigationActivity::class.java))
        activity.findViewById<View>(R.id.search_bar).performClick()
        val card = { MainScreen.screen(activity, "SearchFragment")?.requireView()?.findViewById<View>(R.id.search_by_copy_layout) }
        VoiceTestSupport.waitFor("the offered address") { card()?.alpha == 1f }
        assertEquals(listOf("東京都台東区上野公園9-83"), MainScreen.texts(card()!!))
        card()!!.performClick()
        VoiceTestSupport.waitFor("the place found") { MainScreen.screen(activity, "SearchResultDetailFragment") != null }
        assertEquals("上野動物園", MainScreen.screen(activity, "SearchResultDetailFragment")!!.requireView().findViewById<TextView>(R.id.spot_name_txt).text.toString())
    }
}
