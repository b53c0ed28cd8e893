/*
 * Opens the main screen through MainScreen after a sign-in and checks the home card list: its
 * order, its data from the local servers, and that tapping an unset home slot opens the search in
 * home registration mode. setUp signs in before each test. tearDown stops HmiEngine and resets
 * SdkTestSupport, so engine and SDK state does not carry into the next test. The list fills
 * asynchronously, so each test waits for ten items before it reads rows.
 */
package com.linecorp.clovaauto.app.home

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.home.MainScreen.row
import com.linecorp.clovaauto.app.home.MainScreen.texts
import com.linecorp.clovaauto.app.home.recyclerview.HomeViewType
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import jp.co.ralmetro.hmi.HmiEngine
import jp.co.ralmetro.hmi.fragment.SearchTransitionMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** Jobs: the main screen's home cards, in their order, with data from the local servers; a new user's home slot opening its registration. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HomeScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = MainScreen.signIn()

    @After
    fun tearDown() {
        HmiEngine.stop()
        SdkTestSupport.reset()
    }

    @Test
    fun homeCardsShowInTheirOrderWithTheirData() {
        val list = MainScreen.open().findViewById<RecyclerView>(R.id.home_card_list)
        val adapter = list.adapter!!
        // The wait is on content, not time: all ten cards, weather text in row 0, and the guide
        // prompt in row 1.
        VoiceTestSupport.waitFor("weather and guide loaded") {
            adapter.itemCount == 10 && row(list, 0).findViewById<TextView>(R.id.weatherText).text.isNotEmpty() &&
                texts(row(list, 1)).any { it.contains("話しかけてみましょう") }
        }
        // Temperature text is an optional minus sign, then digits, then a degree sign, as in 21°
        // or -3°.
        assertTrue(row(list, 0).findViewById<TextView>(R.id.weatherText).text.matches(Regex("-?\\d+°")))

        // The view types by position; each type is the ordinal of its HomeViewType.
        val types = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        assertEquals(HomeViewType.WEATHER.ordinal, types.first())
        assertEquals(HomeViewType.GUIDE.ordinal, types[1])
        assertEquals(HomeViewType.FOOTER.ordinal, types.last())
        // A new user's home and work slots, not set yet; no radio yet: the function cards in the default order, the music played last among them.
        assertTrue((2..3).all { app.getString(R.string.common_set) in texts(row(list, it)) })
        // The function cards lie between the two slots and the footer: with ten items, rows 4 to 8
        // give five titles.
        val titles = (4 until adapter.itemCount - 1).map { row(list, it).findViewById<TextView>(R.id.homeCardMainTitle).text.toString() }
        val (line, music, radio, guide) = listOf(R.string.top_line_message_setting, R.string.top_music, R.string.top_radio,
            R.string.top_command_guide).map { app.getString(it) }
        // 海沿いの道 is the only expected title not taken from a string resource.
        assertEquals(listOf(line, "海沿いの道", music, radio, guide), titles)
    }

    @Test
    fun unsetHomeCardOpensTheHomeRegistrationSearch() {
        // The engine is attached before openMap, and tearDown stops it again.
        HmiEngine.attach(app)
        val activity = MainScreen.openMap()
        val list = activity.findViewById<RecyclerView>(R.id.home_card_list)
        VoiceTestSupport.waitFor("home loaded") { list.adapter!!.itemCount == 10 }
        (row(list, 2) as ViewGroup).getChildAt(0).performClick()
        VoiceTestSupport.waitFor("search") { MainScreen.screen(activity, "SearchFragment") != null }
        // the search keeps its mode's ordinal as its request code
        assertEquals(SearchTransitionMode.HOME_REGISTRATION.ordinal, MainScreen.screen(activity, "SearchFragment")!!.targetRequestCode)
    }
}
