/*
 * A Robolectric test, under a Japanese locale, that a keyword with one hit goes straight from the
 * search popup to SearchResultDetailFragment, checking the name, address and phone TextViews by
 * exact text.
 */
package jp.co.ralmetro.hmi.fragment.mim

import android.app.Application
import android.widget.SearchView
import android.widget.TextView
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.fragment.NaviHostActivity
import jp.co.ralmetro.hmi.fragment.NaviScreens
import jp.co.ralmetro.hmi.fragment.fsm.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** On a Japanese device, a search with one hit opens that place's detail on the map: name, address and the phone number in national form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "ja-rJP")
@ConscryptMode(ConscryptMode.Mode.OFF)
class SearchResultDetailScreenTest {
    private lateinit var host: NaviHostActivity

    @Before
    fun setUp() {
        host = NaviScreens.open()
    }

    @After
    fun tearDown() = NaviScreens.close()

    @Test
    fun singleHitShowsThePlaceDetail() {
        host.showPopupSearchScreen()
        NaviScreens.idle()
        val search = host.screen<SearchFragment>(SearchFragment.TAG)!!
        search.requireView().findViewById<SearchView>(R.id.search_view).setQuery("浅草寺", true)
        // No result is chosen between this wait and the detail lookup, so the single hit must open
        // the detail by itself.
        NaviScreens.idleFor(1000)

        val detail = host.screen<SearchResultDetailFragment>("SearchResultDetailFragment")!!.requireView()
        assertEquals("浅草寺", detail.findViewById<TextView>(R.id.spot_name_txt).text.toString())
        assertEquals("東京都台東区浅草2丁目3-1", detail.findViewById<TextView>(R.id.address_txt).text.toString())
        // Exact equality rules out an international form starting with +81, so the number must be
        // in the domestic 0-prefixed format.
        assertEquals("03-3842-0181", detail.findViewById<TextView>(R.id.phone_number_txt).text.toString())
    }
}
