package com.linecorp.clovaauto.app.subhome

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.map.data.repository.UserLocationRepositoryImpl
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.places.PlaceRepositoryImpl
import com.linecorp.clovaauto.app.home.MainScreen
import com.linecorp.clovaauto.app.home.MainScreen.row
import com.linecorp.clovaauto.app.home.MainScreen.texts
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.poi.PlacesService
import jp.co.ralmetro.hmi.HmiEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Job: home edit from the home screen: its sections, a recent destination made a favourite, a new user's home slot registering the home, the work slot's work shown on the home card that routes there, cards moved show so on the home. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HomeEditScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = MainScreen.signIn()

    @After
    fun tearDown() {
        HmiEngine.stop()
        SdkTestSupport.reset()
    }

    @Test
    fun recentDestinationBecomesAFavourite() {
        SdkTestSupport.servers().gateway().recordVisit(MainScreen.token(), "東京タワー", 35.6586, 139.7454)
        // the home and work slots dismissed, so the visit is the top destination
        val visits = PlaceRepositoryImpl(LocalGateway.gateway(PlacesService::class.java, MainScreen.token()))
        listOf(LocationType.MySpot.Home, LocationType.MySpot.Office).forEach { visits.deleteVisitDummyCounts(it).blockingAwait() }
        val activity = MainScreen.open()
        val home = activity.findViewById<RecyclerView>(R.id.home_card_list)
        VoiceTestSupport.waitFor("home loaded") { home.adapter!!.itemCount == 9 }
        (row(home, 8) as ViewGroup).getChildAt(0).performClick()
        VoiceTestSupport.waitFor("home edit open") {
            Navigation.findNavController(activity, R.id.feature_container).currentDestination?.id == R.id.home_edit_dest
        }
        VoiceTestSupport.waitFor("home edit loaded") {
            activity.findViewById<RecyclerView>(R.id.homeEditRecyclerView)?.adapter?.itemCount == 10
        }
        val list = activity.findViewById<RecyclerView>(R.id.homeEditRecyclerView)
        assertEquals(listOf(app.getString(R.string.top_destination)), texts(row(list, 1)))
        assertEquals(listOf("東京タワー"), texts(row(list, 2)).filter { it.isNotEmpty() }.distinct())

        // The destination's dialog offers to add it to the favourites; after that, to remove it.
        val dialogText = activity.findViewById<TextView>(R.id.homeEditDialogAddText)
        (row(list, 2) as ViewGroup).getChildAt(0).performClick()
        VoiceTestSupport.waitFor("dialog") { dialogText.text == app.getString(R.string.top_edit_actionsheet_add_favorite) }
        assertEquals("東京タワー", activity.findViewById<TextView>(R.id.homeEditDialogTitle).text)
        activity.findViewById<View>(R.id.homeEditDialogAddLayout).performClick()
        VoiceTestSupport.waitFor("favourite saved") {
            // The list is rebuilt once the favourite is saved: tapped again only once its rows are back.
            if (list.adapter!!.itemCount > 2) (row(list, 2) as ViewGroup).getChildAt(0).performClick()
            dialogText.text == app.getString(R.string.top_edit_actionsheet_remove_favorite)
        }
    }

    /** From the main screen's home edit, the slot at [slot] (its label [label]) registers the place that [query] finds. */
    private fun registerFromSlot(activity: FragmentActivity, home: RecyclerView, slot: Int, label: Int, query: String) {
        VoiceTestSupport.waitFor("home loaded") { home.adapter!!.itemCount == 10 }
        (row(home, 9) as ViewGroup).getChildAt(0).performClick()
        VoiceTestSupport.waitFor("home edit loaded") { activity.findViewById<RecyclerView>(R.id.homeEditRecyclerView)?.adapter?.itemCount ?: 0 > 4 }
        val list = activity.findViewById<RecyclerView>(R.id.homeEditRecyclerView)
        assertEquals(app.getString(label), texts(row(list, slot)).first { it.isNotEmpty() })

        // the slot's dialog offers to add the place: that opens the search, whose result is registered in the slot
        (row(list, slot) as ViewGroup).getChildAt(0).performClick()
        VoiceTestSupport.waitFor("dialog") { activity.findViewById<TextView>(R.id.homeEditDialogAddText).text == app.getString(R.string.top_edit_actionsheet_add_location) }
        activity.findViewById<View>(R.id.homeEditDialogAddLayout).performClick()
        VoiceTestSupport.waitFor("search") { MainScreen.screen(activity, "SearchFragment") != null }
        MainScreen.screen(activity, "SearchFragment")!!.requireView().findViewById<SearchView>(R.id.search_view).setQuery(query, true)
        VoiceTestSupport.waitFor("detail") { MainScreen.screen(activity, "SearchResultDetailFragment") != null }
        MainScreen.screen(activity, "SearchResultDetailFragment")!!.requireView().findViewById<View>(R.id.destination_btn).performClick()
    }

    @Test
    fun newUsersHomeSlotRegistersTheHome() {
        HmiEngine.attach(app)
        val activity = MainScreen.openMap()
        registerFromSlot(activity, activity.findViewById(R.id.home_card_list), 2, R.string.top_home_address_setting, "池袋駅")
        val places = UserLocationRepositoryImpl(LocalGateway.gateway(PlacesService::class.java, MainScreen.token()))
        VoiceTestSupport.waitFor("home registered") { places.getAllMySpots().blockingGet().any { it.locationType == LocationType.MySpot.Home && it.poiName == "池袋駅" } }
    }

    @Test
    fun newUsersWorkSlotRegistersTheWorkThatItsHomeCardRoutesTo() {
        HmiEngine.attach(app)
        val activity = MainScreen.openMap()
        // the car at Tokyo station: a GPS fix on the device
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.6812; longitude = 139.7671; time = System.currentTimeMillis()
        })
        val home = activity.findViewById<RecyclerView>(R.id.home_card_list)
        registerFromSlot(activity, home, 3, R.string.top_work_address_setting, "東京タワー")

        // registered under the work's name, back in the search: closed, then home edit; the home card shows the work's distance
        VoiceTestSupport.waitFor("back in the search") { MainScreen.screen(activity, "SearchFragment")?.isVisible == true }
        activity.runOnUiThread { activity.onBackPressed() }
        activity.runOnUiThread { Navigation.findNavController(activity, R.id.feature_container).popBackStack() }
        val work = app.getString(R.string.common_poi_work)
        VoiceTestSupport.waitFor("work on the home") { texts(row(home, 3)) == listOf(work, "3.2km") }
        // its tap asks the route there
        (row(home, 3) as ViewGroup).getChildAt(0).performClick()
        VoiceTestSupport.waitFor("route to the work") {
            MainScreen.screen(activity, "RouteSelectFragment")?.view?.findViewById<TextView>(R.id.route_select_destination)?.text == work
        }
        // left again: a route selection left open runs on into the tests after this one
        activity.runOnUiThread { activity.onBackPressed() }
        VoiceTestSupport.waitFor("route selection left") { MainScreen.screen(activity, "RouteSelectFragment")?.isVisible != true }
    }

    @Test
    fun cardsMovedInHomeEditShowInTheirNewOrderOnTheHome() {
        // The first two function cards (after the sections' titles) dragged past each other.
        moveInHomeEdit(5, 6) { listOf(it[1], it[0]) + it.drop(2) }
    }

    @Test
    fun cardMovedPastTwoOthersLeavesThemInTheirOrder() {
        // The first function card dropped onto the third in one move.
        moveInHomeEdit(5, 7) { listOf(it[1], it[2], it[0]) + it.drop(3) }
    }

    /** Moves a card in home edit, closes it and waits for the home's function cards in [order] of the titles before. */
    private fun moveInHomeEdit(from: Int, to: Int, order: (List<String>) -> List<String>) {
        val activity = MainScreen.open()
        val home = activity.findViewById<RecyclerView>(R.id.home_card_list)
        // the function cards, after the home and work slots
        val titles = { (4 until home.adapter!!.itemCount - 1).map { row(home, it).findViewById<TextView>(R.id.homeCardMainTitle).text.toString() } }
        VoiceTestSupport.waitFor("home loaded") { home.adapter!!.itemCount == 10 && titles()[1].isNotEmpty() }
        val before = titles()
        (row(home, 9) as ViewGroup).getChildAt(0).performClick()
        VoiceTestSupport.waitFor("home edit loaded") { activity.findViewById<RecyclerView>(R.id.homeEditRecyclerView)?.adapter?.itemCount ?: 0 > 4 }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.feature_container)!!
        val edit = ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment!!).get(HomeEditViewModel::class.java)
        edit.onItemMoved(from, to)
        edit.onDragFinished()
        // The panel closed: its close listener pops home edit (the slide animation does not run here).
        activity.runOnUiThread { Navigation.findNavController(activity, R.id.feature_container).popBackStack() }
        VoiceTestSupport.waitFor("home in the new order") { titles() == order(before) }
    }
}
