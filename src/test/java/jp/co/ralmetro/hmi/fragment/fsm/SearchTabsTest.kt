/*
 * Robolectric tests, under a Japanese locale, of the search popup's tabs before a keyword is
 * typed: a category tile, the past-search list with its delete button, and the favourites tab.
 * openSearch shows the popup, waits, and returns the SearchFragment's root view, which each test
 * clicks through. Tests that need saved state first create it through the same screens, then
 * dismiss and reopen the popup. views flattens a tree root-first, and texts keeps the strings of
 * its shown TextViews for every assertion.
 */
package jp.co.ralmetro.hmi.fragment.fsm

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.TextView
import jp.co.ralmetro.hmi.HmiEngine
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.fragment.NaviHostActivity
import jp.co.ralmetro.hmi.fragment.NaviScreens
import jp.co.ralmetro.hmi.fragment.mim.SearchResultDetailFragment
import jp.co.ralmetro.hmi.fragment.mim.SearchResultFragment
import com.google.android.material.tabs.TabLayout
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The tabs of the search popup before anything is typed: the categories and the past searches, and the favourite places. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "ja-rJP")
@ConscryptMode(ConscryptMode.Mode.OFF)
class SearchTabsTest {
    private lateinit var host: NaviHostActivity

    @Before
    fun setUp() {
        host = NaviScreens.open()
    }

    @After
    fun tearDown() = NaviScreens.close()

    private fun openSearch(): View {
        host.showPopupSearchScreen()
        NaviScreens.idleFor(1000)
        // The !! fails the test at once if the popup did not register a SearchFragment under its
        // tag.
        return host.screen<SearchFragment>(SearchFragment.TAG)!!.requireView()
    }

    @Test
    fun categoryTileListsItsPlaces() {
        // Clicks the first TextView, in root-first order, whose text is exactly 駐車場; first throws
        // if there is none.
        views(openSearch()).first { it is TextView && it.text.toString() == "駐車場" }.performClick()
        NaviScreens.idleFor(1000)

        val results = host.screen<SearchResultFragment>(SearchResultFragment.TAG)!!.requireView()
        assertTrue(texts(results).toString(), "新宿御苑駐車場" in texts(results))
    }

    @Test
    fun pastSearchIsListedUntilDeleted() {
        openSearch().findViewById<SearchView>(R.id.search_view).setQuery("東京駅", true)
        NaviScreens.idleFor(1000)
        host.dismiss()
        NaviScreens.idle()

        val history = openSearch().findViewById<View>(R.id.search_tool_bar_suggestion_list)
        assertTrue(texts(history).toString(), "東京駅" in texts(history))
        // findViewById returns the first matching view, so with one past search this is that row's
        // delete button.
        history.findViewById<View>(R.id.suggestion_delete).performClick()
        NaviScreens.idleFor(1000)
        // The same history view is read again after the click, so the deletion must show in the
        // list already on screen.
        assertFalse(texts(history).toString(), "東京駅" in texts(history))
    }

    @Test
    fun placeSavedAsFavouriteIsInTheFavouritesTab() {
        HmiEngine.signInPlaces() // my places are kept for a signed-in user
        openSearch().findViewById<SearchView>(R.id.search_view).setQuery("浅草寺", true)
        NaviScreens.idleFor(1000)
        host.screen<SearchResultDetailFragment>("SearchResultDetailFragment")!!.requireView()
            .findViewById<View>(R.id.favorite_btn).performClick()
        NaviScreens.idle()
        // getLatestDialog gives the most recently shown dialog, the one the favourite button just
        // opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.save_now).performClick()
        NaviScreens.idleFor(1000)
        host.dismiss()
        NaviScreens.idle()

        val search = openSearch()
        // Tab indexes start at 0, so this selects the second tab, whose fragment is looked up
        // below.
        search.findViewById<TabLayout>(R.id.main_tab).getTabAt(1)!!.select()
        NaviScreens.idleFor(1000)
        val favourites = host.screen<SearchFragment>(SearchFragment.TAG)!!.childFragmentManager.fragments
            .first { it is SearchFavoriteTabFragment }.requireView()
        // A fixed 800 by 800 pixel measure and layout puts in place any content that is only added
        // during layout before texts reads it.
        favourites.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        favourites.layout(0, 0, 800, 800)
        assertTrue(texts(favourites).toString(), "浅草寺" in texts(favourites))
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View) = views(view).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
}
