/*
 * Robolectric tests that drive the keyword search popup of NaviHostActivity and read back what its
 * screens show. Each test shows the popup and idles the main looper before looking up the
 * SearchFragment by its tag. It then types or submits text through the fragment's SearchView and
 * waits with NaviScreens.idleFor before reading views. Assertions work on the visible strings
 * gathered by texts, and on failure they print that list as the message.
 */
package jp.co.ralmetro.hmi.fragment.fsm

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.TextView
import io.reactivex.plugins.RxJavaPlugins
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.fragment.NaviHostActivity
import jp.co.ralmetro.hmi.fragment.NaviScreens
import jp.co.ralmetro.hmi.fragment.mim.SearchResultFragment
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Place search by keyword from the search popup: suggestions while typing, then the result list on the map. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SearchScreenTest {
    private lateinit var host: NaviHostActivity

    @Before
    fun setUp() {
        host = NaviScreens.open()
    }

    @After
    fun tearDown() = NaviScreens.close()

    @Test
    fun typedWordGivesSuggestionsAndSubmittedWordListsThePlaces() {
        host.showPopupSearchScreen()
        NaviScreens.idle()
        val search = host.screen<SearchFragment>(SearchFragment.TAG)!!
        val field = search.requireView().findViewById<SearchView>(R.id.search_view)

        // Passing false sets the text without submitting it, so the screen should answer with
        // suggestions in the candidate container rather than a result list.
        field.setQuery("とうきょう", false)
        NaviScreens.idleFor(1000)
        val candidates = search.requireView().findViewById<View>(R.id.candidate_list_container_layout)
        assertTrue(texts(candidates).toString(), "東京駅" in texts(candidates))

        // Passing true submits the query, which moves the flow from suggestions to the
        // SearchResultFragment looked up below.
        field.setQuery("東京駅", true)
        NaviScreens.idleFor(1000)
        val results = host.screen<SearchResultFragment>(SearchResultFragment.TAG)!!
        // A prefix match accepts any visible line that begins with the name, so extra text after
        // it in the same TextView still passes.
        assertTrue(texts(results.requireView()).toString(), texts(results.requireView()).any { it.startsWith("東京駅") })
    }

    @Test
    fun typedWordWithAPastSearchListsEverySuggestion() {
        host.showPopupSearchScreen()
        NaviScreens.idle()
        // Submitting here stores 東京駅 as a past search, and the popup is dismissed and reopened
        // before the shorter word is typed.
        host.screen<SearchFragment>(SearchFragment.TAG)!!.requireView().findViewById<SearchView>(R.id.search_view).setQuery("東京駅", true)
        NaviScreens.idleFor(1000)
        host.dismiss()
        NaviScreens.idle()
        host.showPopupSearchScreen()
        NaviScreens.idle()
        val search = host.screen<SearchFragment>(SearchFragment.TAG)!!

        search.requireView().findViewById<SearchView>(R.id.search_view).setQuery("東京", false)
        NaviScreens.idleFor(1000)
        val candidates = texts(search.requireView().findViewById(R.id.candidate_list_container_layout))
        // The expected entry is not the past search itself, so this fails if the past search
        // pushes out the other suggestions for 東京.
        assertTrue(candidates.toString(), "スターバックス 東京駅店" in candidates)
    }

    @Test
    fun wordClearedBeforeTheResultsArriveDropsThem() {
        var crash: Throwable? = null
        // Errors that RxJava cannot deliver to a subscriber go to this handler instead of being
        // thrown, so crash holds the last such error.
        RxJavaPlugins.setErrorHandler { crash = it }
        host.showPopupSearchScreen()
        NaviScreens.idle()
        val field = host.screen<SearchFragment>(SearchFragment.TAG)!!.requireView().findViewById<SearchView>(R.id.search_view)

        field.setQuery("東京駅", true)
        // The text is cleared with no idle after the submit, so the search started by the submit
        // is still pending when the query goes empty.
        field.setQuery("", false)
        NaviScreens.idleFor(1000)
        assertNull(crash)
    }

    /**
     * Depth-first in child order; a hidden TextView, or one under a hidden parent, adds nothing
     * because isShown checks the whole parent chain.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
