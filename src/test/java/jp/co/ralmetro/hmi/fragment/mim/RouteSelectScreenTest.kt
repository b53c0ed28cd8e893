/*
 * A Robolectric test that runs from place search to route guidance, with the car set at a fixed
 * coordinate in setUp. It submits a single-hit name, presses the destination button on the detail
 * screen, counts the cards on RouteSelectFragment, clicks the second card and starts guidance with
 * the departure button. It compares the routeInfo read from the fragment's mSelectedResult with
 * the route NaviStatusManager holds. tearDown stops guidance through EventManager and idles before
 * closing the screens.
 */
package jp.co.ralmetro.hmi.fragment.mim

import android.app.Application
import android.view.View
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import jp.co.ralmetro.hmi.HmiEngine
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.fragment.NaviHostActivity
import jp.co.ralmetro.hmi.fragment.NaviScreens
import jp.co.ralmetro.hmi.fragment.fsm.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** From a place's detail, "set as destination" searches routes; the route cards show, one is picked and guidance starts on it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "ja-rJP")
@ConscryptMode(ConscryptMode.Mode.OFF)
class RouteSelectScreenTest {
    private lateinit var host: NaviHostActivity

    @Before
    fun setUp() {
        host = NaviScreens.open()
        // the car stands at Tokyo Station: a GPS fix on the device
        HmiEngine.carAt(RuntimeEnvironment.getApplication(), 35.6812, 139.7671)
    }

    @After
    fun tearDown() {
        // The idle after the stop request lets it be handled before the host is closed.
        EventManager.getInstance().requestStopGuidance()
        NaviScreens.idle()
        NaviScreens.close()
    }

    @Test
    fun destinationGivesRouteCardsAndThePickedRouteIsGuided() {
        host.showPopupSearchScreen()
        NaviScreens.idle()
        host.screen<SearchFragment>(SearchFragment.TAG)!!.requireView()
            .findViewById<SearchView>(R.id.search_view).setQuery("浅草寺", true)
        NaviScreens.idleFor(1000)
        host.screen<SearchResultDetailFragment>("SearchResultDetailFragment")!!.requireView()
            .findViewById<View>(R.id.destination_btn).performClick()
        NaviScreens.idleFor(1000)

        val select = host.screen<RouteSelectFragment>("RouteSelectFragment")!!
        val cards = select.requireView().findViewById<RecyclerView>(R.id.route_recycler_view)
        assertEquals(3, cards.adapter!!.itemCount)
        // the second card scrolled into view
        cards.scrollToPosition(1)
        // A RecyclerView keeps view holders only for positions laid out within its bounds.
        // Scrolling to position 1 and laying out at 800 by 200 pixels puts that position on
        // screen, so the lookup below gets its holder instead of null.
        cards.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 800, 200)
        val second = cards.findViewHolderForAdapterPosition(1)!!.itemView
        // The selection is read before the click so the next assertion can prove the click changed
        // it.
        val byDefault = select.mSelectedResult!!
        second.performClick()
        NaviScreens.idle()
        val picked = select.mSelectedResult!!
        assertNotEquals(byDefault.routeInfo, picked.routeInfo)
        select.requireView().findViewById<View>(R.id.departure_btn).performClick()
        NaviScreens.idleFor(1000)

        assertTrue(NaviStatusManager.isGuide())
        // The engine must guide the picked route, not the one selected by default.
        assertEquals(picked.routeInfo, NaviStatusManager.getRouteInfo())
    }
}
