/*
 * Opens the main screen after MainScreen.signIn, taps the home screen's radio card and picks a
 * station from the radio list by its name. It checks the navigation to the player, the play state
 * and the player's title, then dismisses the activity and waits until one of the home cards shows
 * that station. tearDown resets the SDK.
 */
package com.linecorp.clovaauto.app.media.radiko

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.home.MainScreen
import com.linecorp.clovaauto.app.home.MainScreen.row
import com.linecorp.clovaauto.app.home.MainScreen.texts
import com.linecorp.clovaauto.app.pelvenia.AudioPlayerManager.PlayState
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Job: the radio list from the home card, a station tapped plays and the player shows it; home then offers it again. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RadioScreenTest {
    @Before
    fun setUp() = MainScreen.signIn()

    @After
    fun tearDown() = SdkTestSupport.reset()

    @Test
    fun stationFromTheRadioListPlays() {
        val activity = MainScreen.open()
        val nav = { Navigation.findNavController(activity, R.id.feature_container).currentDestination?.id }
        val home = activity.findViewById<RecyclerView>(R.id.home_card_list)
        // The home list is complete at 10 cards; the radio card is the row at position 7.
        VoiceTestSupport.waitFor("home loaded") { home.adapter!!.itemCount == 10 }
        (row(home, 7) as ViewGroup).getChildAt(0).performClick()
        // The list is missing until the radio screen shows, so it counts as 0 until then.
        VoiceTestSupport.waitFor("radio list") { activity.findViewById<RecyclerView>(R.id.radiko_item_list)?.adapter?.itemCount ?: 0 > 0 }
        assertEquals(R.id.radiko_list_dest, nav())
        val list = activity.findViewById<RecyclerView>(R.id.radiko_item_list)
        // The index of the first row whose texts contain the station name.
        val station = (0 until list.adapter!!.itemCount).first { "文化放送" in texts(row(list, it)) }
        // A row bound afresh by MainScreen.row; clicking it plays the station.
        row(list, station).performClick()
        VoiceTestSupport.waitFor("player open") { nav() == R.id.player_dest }
        VoiceTestSupport.waitFor("station plays") {
            // Both the PLAYING state and the player's title must hold in the same poll.
            PelveniaManager.getInstance().audioPlayerManager.playState.blockingFirst() == PlayState.PLAYING &&
                activity.findViewById<TextView>(R.id.player_content_title).text.toString() == "文化放送"
        }
        // The station played last is the home screen's radio card.
        activity.dismiss()
        // Checks positions 2 up to the one before the last; with 10 cards that is rows 2 to 8,
        // leaving out the first two and the last.
        VoiceTestSupport.waitFor("home offers the station") {
            (2 until home.adapter!!.itemCount - 1).any { "文化放送" in texts(row(home, it)) }
        }
    }
}
