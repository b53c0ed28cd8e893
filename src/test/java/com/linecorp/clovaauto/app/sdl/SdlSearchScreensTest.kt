/*
 * Drives the head unit's navigation display under Robolectric, with a fresh user signed in against
 * the local servers each time. Setup connects an SDL client to a simulated head unit, opens the
 * streamed map dialog and hands the map a surface. Tests then walk the search screens by clicking
 * views and waiting for texts. The helpers find the one visible child of the search container, lay
 * it out at 800 by 480 and climb from a matching TextView to its nearest clickable ancestor. The
 * navigation engine, SDL injector and GNB state are static, so they are cleared both before
 * sign-in and after each test. Assertions read the destination that the search view model picked
 * for routing.
 */
package com.linecorp.clovaauto.app.sdl

import ai.pelvenia.cic.clientlib.SdkTestSupport
import ai.pelvenia.cic.clientlib.api.PelveniaModule
import android.app.Activity
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.ViewIds
import app.map.bridge.RouteSearchHelper
import app.map.data.repository.UserLocationRepositoryImpl
import app.sdl.client.SdlClient
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import com.linecorp.clovaauto.app.sdl.gnb.SdlGNBStateManager
import com.linecorp.clovaauto.app.sdl.search.SdlGoToHereView
import com.linecorp.clovaauto.app.sdl.search.SdlSearchResultView
import com.linecorp.clovaauto.app.sdl.start.SdlStartView
import com.linecorp.clovaauto.common.command.Command
import com.linecorp.clovaauto.common.data.PointOfInterest
import com.linecorp.clovaauto.common.data.UserLocation
import com.linecorp.clovaauto.common.data.common.CicRequest
import com.linecorp.clovaauto.common.data.poi.PlacesService
import com.smartdevicelink.transport.HeadUnit
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.hmi.event.EventManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSurfaceView
import java.util.UUID

/** The head unit's search screens past the history, filled from the local places server for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SdlSearchScreensTest {
    /**
     * Runs once, before any test's setup builds a client, so the voice endpoints already point at
     * the local servers.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun pointAtLocalServers() = VoiceTestSupport.point(SdkTestSupport.servers())
    }

    private val app = RuntimeEnvironment.getApplication()
    private val headUnit = HeadUnit()
    /**
     * Gives the map a real Surface backed by a SurfaceTexture, so surfaceCreated and
     * surfaceDestroyed can be called directly without a window.
     */
    private val holder = object : ShadowSurfaceView.FakeSurfaceHolder() {
        private val surface = Surface(SurfaceTexture(0))
        override fun getSurface() = surface
    }
    /**
     * Set by showMap during setup and read by tearDown to destroy the surface.
     */
    private lateinit var map: MapView
    private lateinit var display: NaviSdlDisplay

    @Before
    fun signInAndShowTheMap() {
        // The SDL component (kept in a static field) holds the last test's application and sign-in.
        SdlInjector::class.java.getDeclaredField("component").apply { isAccessible = true }.set(SdlInjector, null)
        // Runs before SdkTestSupport.reset and sign-in, so no route or guidance from an earlier
        // test reaches the new user's screens.
        resetNavigation()
        SdkTestSupport.reset()
        // Constructed only for its effects; the instance is not kept.
        PelveniaManager(app)
        // Each test signs in with a random token, so it gets a new user whose history, visits and
        // favourites start from nothing; sign-in must return RESULT_OK.
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-sdl-" + UUID.randomUUID()))
        // The client must be connected before the streaming screen can be shown on it.
        display = showMap(connect())
    }

    @After
    fun tearDown() {
        // The surface is destroyed while its dialog is still showing; the dialogs are dismissed
        // only afterwards.
        map.surfaceDestroyed(holder)
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        idle()
        resetNavigation()
        // Enables the GNB again in case a test left it disabled, since the state manager is a
        // singleton shared by later tests.
        SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.GNB_ENABLE)
        SdkTestSupport.reset()
    }

    /** No route, guidance or voice command is left from another test (the engine's state is static). */
    private fun resetNavigation() {
        // Guidance is stopped only when it is running, and a pending command is then ended with
        // INVALID_OPERATION.
        if (NaviStatusManager.isGuide()) EventManager.getInstance().requestStopGuidance()
        NaviStatusManager.notifyCommandError(NaviStatusManager.Result.INVALID_OPERATION)
        RouteSearchHelper.reset()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Alternates the main looper and the head unit five times, because work on one side can post
     * messages to the other that a single pass would leave queued.
     */
    private fun idle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idle()
        headUnit.idle()
    }

    private fun connect(): SdlClient {
        // The engine must be started before connecting, because connect idles and the wrapper
        // picks up the engine's init result on the main looper.
        SdlTestSupport.startEngine()
        val client = SdlTestSupport.connect(app, headUnit)
        idle()
        return client
    }

    private fun showMap(client: SdlClient): NaviSdlDisplay {
        SdlHmiScreen(app, client).showStreaming()
        idle()
        // showStreaming shows the display as a dialog, so the newest shown dialog is the one to
        // use.
        val display = ShadowDialog.getLatestDialog() as NaviSdlDisplay
        map = display.findViewById(ViewIds.map_surface_view)
        map.surfaceCreated(holder)
        idle()
        return display
    }

    private fun screen(): View {
        val screens = display.findViewById<ViewGroup>(R.id.sdl_search_container)
        // single throws unless exactly one child is visible, so each screen lookup also checks
        // that one search screen is showing.
        return (0 until screens.childCount).map { screens.getChildAt(it) }.single { it.visibility == View.VISIBLE }
    }

    /**
     * Lists the view and all of its descendants depth-first, parents before children; for example,
     * a group holding two TextViews gives [group, first text, second text].
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The texts the current screen shows, laid out on the head unit's screen. */
    private fun texts(): List<String> {
        val view = screen()
        // The screen is measured at exactly 800 by 480 and placed at the origin each time, before
        // its texts are read.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 800, 480)
        // isShown drops TextViews that are hidden themselves or under a hidden ancestor; the order
        // follows views().
        return views(view).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
    }

    /** Waits until the current screen shows [text] (its list comes from the local server). */
    private fun waitForText(text: String) = VoiceTestSupport.waitFor("$text on ${screen().javaClass.simpleName}") { text in texts() }

    /** Taps [text], once shown, or its row. */
    private fun tap(text: String) {
        waitForText(text)
        // Takes the first TextView with that exact text, then climbs its parents until one has a
        // click listener, because rows handle clicks rather than their labels.
        var row = views(screen()).first { it is TextView && it.text.toString() == text }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        idle()
    }

    /** The signed-in user's token, for what the user did before (on the phone): searches, visits, favourites. */
    private fun token() = PelveniaModule.getInstance().pelveniaLoginManager.pelveniaToken.accessToken

    /**
     * Null until a place is picked; asserts map it through ?. so a missing pick fails the
     * comparison.
     */
    private fun routeDestination() = display.sdlSearchViewModel.searchRouteDestination

    @Test
    fun historyListsPastSearchesAndOneShowsItsResultsAgain() {
        // Records a search on the server directly, so the history tab lists it when search opens.
        LocalGateway.gateway(PlacesService::class.java, token()).search(CicRequest("GET", "/v1/search", mapOf("query" to "東京駅"))).blockingGet()
        display.findViewById<View>(R.id.btn_sdl_search).performClick()
        idle()

        tap("東京駅")
        // Tapping the history entry runs the search again, and its results are numbered from 1.
        tap("1. 東京駅")
        assertEquals("東京駅", routeDestination()?.name)
    }

    @Test
    fun visitedPlaceInTheHistoryIsRoutedTo() {
        // Records a visit with coordinates on the local server; the history row routes with
        // exactly those coordinates.
        SdkTestSupport.servers().gateway().recordVisit(token(), "新宿駅", 35.690921, 139.700258)
        display.findViewById<View>(R.id.btn_sdl_search).performClick()
        idle()

        tap("新宿駅")
        // The destination's name and coordinates are compared as "latitude,longitude" strings.
        assertEquals(listOf("新宿駅", "35.690921,139.700258"), routeDestination()?.run { listOf(name, "$latitude,$longitude") })
    }

    @Test
    fun favouritesTabListsTheUsersFavouritesAndOneIsRoutedTo() {
        display.findViewById<View>(R.id.btn_sdl_search).performClick()
        idle()
        tap(app.getString(R.string.sdl_search_tab_favorite))
        // The favourites tab first shows its empty message, since the new user has no favourites
        // yet.
        waitForText(app.getString(R.string.sdl_search_favorite_empty))

        UserLocationRepositoryImpl(LocalGateway.gateway(PlacesService::class.java, token()))
            .addFavorite(UserLocation.RequestParam("いつもの駅", 35.681236, 139.767125, null, null)).blockingGet()
        // Switching to history and back makes the favourites tab load again, now with the
        // favourite that was added.
        tap(app.getString(R.string.sdl_search_tab_history))
        tap(app.getString(R.string.sdl_search_tab_favorite))
        waitForText("いつもの駅")
        // The favourite's row shows its name followed by the two further texts the server returns
        // for that place, in that order.
        assertEquals(listOf("いつもの駅", "東京駅", "東京都千代田区丸の内1丁目"), texts().dropWhile { it != "いつもの駅" })
        tap("いつもの駅")
        assertEquals(listOf("いつもの駅", "35.681236,139.767125"), routeDestination()?.run { listOf(name, "$latitude,$longitude") })
    }

    @Test
    fun mySpotGenreListsItsPlacesAndAPickedOneIsRoutedTo() {
        display.findViewById<View>(R.id.btn_sdl_search).performClick()
        idle()

        tap(app.getString(R.string.sdl_search_tab_myspot))
        // Opening the genre lists its places; the address is waited for because the list comes
        // from the server.
        tap("駐車場")
        waitForText("東京都新宿区内藤町11")
        tap("1. 新宿御苑駐車場")
        // The pick carries the server's poiId, not only a name.
        assertEquals(listOf("新宿御苑駐車場", "3001"), routeDestination()?.run { listOf(name, poiId) })
    }

    @Test
    fun placeDetailShowsTheGoHereCardWhichRoutesThere() {
        // The command goes straight to the processor, as the voice assistant would send it, with
        // no tap in the search screens.
        SdlCommandProcessor.onReceive(Command.ShowPoiDetail(35.685176, 139.710052, "新宿御苑駐車場"))
        idle()

        assertEquals(SdlGoToHereView::class.java, screen().javaClass)
        assertEquals("新宿御苑駐車場", texts().first())
        // The map button set is hidden while the card is showing.
        assertEquals("no map buttons over the card", View.GONE, display.findViewById<View>(ViewIds.id_ll_map_set_disp).visibility)
        screen().findViewById<View>(R.id.btn_go_to_here).performClick()
        idle()
        assertEquals(listOf("新宿御苑駐車場", "35.685176,139.710052"), routeDestination()?.run { listOf(name, "$latitude,$longitude") })
    }

    @Test
    fun assistantsRecenterClosesTheResultsAPlaceCardWasClosedOver() {
        display.findViewById<View>(R.id.btn_sdl_search).performClick()
        idle()
        tap(app.getString(R.string.sdl_search_tab_myspot))
        tap("駐車場")
        waitForText("1. 新宿御苑駐車場")
        SdlCommandProcessor.onReceive(Command.ShowPoiDetail(35.685176, 139.710052, "新宿御苑駐車場"))
        idle()
        // Cancelling the card returns to the results it was opened over.
        screen().findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        assertEquals(SdlSearchResultView::class.java, screen().javaClass)

        // Recenter then closes those results as well, back to the start view, and the map buttons
        // show again.
        SdlCommandProcessor.onReceive(Command.Recenter)
        idle()
        assertEquals(SdlStartView::class.java, screen().javaClass)
        assertEquals(View.VISIBLE, display.findViewById<View>(ViewIds.id_ll_map_set_disp).visibility)
    }

    @Test
    fun assistantsResultsAreListedAndItsNextCommandIsTaken() {
        // Subscribing before the commands are sent records every result posted afterwards.
        val results = NaviStatusManager.getCommandResult().test()
        SdlCommandProcessor.onReceive(Command.ShowSearchResult("駐車場",
            listOf(PointOfInterest("3001", "新宿御苑駐車場", "東京都新宿区内藤町11", 35.685176, 139.710052)), null, null))
        idle()
        waitForText("1. 新宿御苑駐車場")

        SdlCommandProcessor.onReceive(Command.Recenter)
        idle()
        // Both commands report FINISHED, in the order they were sent.
        assertEquals(listOf("ShowSearchResult", "Recenter"), results.values().filter { it.result == NaviStatusManager.Result.FINISHED }.map { it.command.javaClass.simpleName })
    }
}
