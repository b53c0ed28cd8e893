/*
 * Walks the main screen end to end: signs in, opens the home screen, taps its music card and picks
 * a track from the music list by its title. It then checks both sides of playback: the play event
 * received by the local voice server and the player screen's title, artist and play state.
 * Navigation is read from the feature container's nav controller, and rows are built with
 * MainScreen.row so their texts can be searched. setUp resets the voice server before signing in,
 * and tearDown resets the SDK.
 */
package com.linecorp.clovaauto.app.media.music

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.view.View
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

/**
 * Job: the music list from the home card, a tapped track plays and the player opens with its title and artist;
 * next and previous change the track, pause stops it (the local voice server answers from its music data).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MusicScreenTest {
    @Before
    fun setUp() {
        // The voice server is reset before signIn so events from an earlier test cannot satisfy
        // sent().
        SdkTestSupport.servers().voice().reset()
        MainScreen.signIn()
    }

    @After
    fun tearDown() = SdkTestSupport.reset()

    /**
     * Returns every recorded PlaybackController event with that name, e.g. "PlayCommandIssued".
     */
    private fun sent(name: String) = SdkTestSupport.servers().voice().events().filter { it.fullName() == "PlaybackController.$name" }

    @Test
    fun trackFromTheMusicListPlays() {
        val activity = MainScreen.open()
        // A lambda, so each call reads the destination current at that moment.
        val nav = { Navigation.findNavController(activity, R.id.feature_container).currentDestination?.id }
        val home = activity.findViewById<RecyclerView>(R.id.home_card_list)
        // The home list is complete at 10 cards; the music card is the row at position 6.
        VoiceTestSupport.waitFor("home loaded") { home.adapter!!.itemCount == 10 }
        (row(home, 6) as ViewGroup).getChildAt(0).performClick()
        // The list is missing until the music panel shows, so it counts as 0 until then; more than
        // two rows means its items have arrived.
        VoiceTestSupport.waitFor("music list") { activity.findViewById<RecyclerView>(R.id.music_panel_item_list)?.adapter?.itemCount ?: 0 > 2 }
        assertEquals(R.id.music_panel_dest, nav())
        val list = activity.findViewById<RecyclerView>(R.id.music_panel_item_list)
        // row() binds a fresh holder per position, so the search finds the index whose texts
        // contain the title and the click goes to a newly bound row.
        row(list, (0 until list.adapter!!.itemCount).first { "夜明けのハイウェイ" in texts(row(list, it)) }).performClick()
        // The tapped title must send a play event whose payload carries "tk-track-2".
        VoiceTestSupport.waitFor("play asked") { sent("PlayCommandIssued").any { "\"tk-track-2\"" in it.payload().toString() } }
        VoiceTestSupport.waitFor("player open") { nav() == R.id.player_dest }
        // Reads the play state on each call by blocking for the first value of playState.
        val state = { PelveniaManager.getInstance().audioPlayerManager.playState.blockingFirst() }
        val shown = { listOf(R.id.player_content_title, R.id.player_content_artist).map { activity.findViewById<TextView>(it).text.toString() } }
        // State, title and artist must all match in the same poll, so a stale title with a new
        // state does not pass.
        VoiceTestSupport.waitFor("track plays") { state() == PlayState.PLAYING && shown() == listOf("夜明けのハイウェイ", "ミュージシャンA") }

        activity.findViewById<View>(R.id.player_control_next).performClick()
        // Next should move to the following track and keep playing.
        VoiceTestSupport.waitFor("next track plays") { state() == PlayState.PLAYING && shown() == listOf("Blue Drive", "Sample Trio") }
        activity.findViewById<View>(R.id.player_control_previous).performClick()
        VoiceTestSupport.waitFor("previous track plays") { state() == PlayState.PLAYING && shown() == listOf("夜明けのハイウェイ", "ミュージシャンA") }
        activity.findViewById<View>(R.id.player_control_play_pause).performClick()
        // The play/pause button while playing is expected to leave the state PAUSED.
        VoiceTestSupport.waitFor("paused") { state() == PlayState.PAUSED }
    }
}
