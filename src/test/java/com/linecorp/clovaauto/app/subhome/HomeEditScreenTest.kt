package com.linecorp.clovaauto.app.subhome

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
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** Job: home edit from the home screen: its sections, and a recent destination made a favourite. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HomeEditScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = MainScreen.signIn()

    @After
    fun tearDown() = SdkTestSupport.reset()

    @Test
    fun recentDestinationBecomesAFavourite() {
        SdkTestSupport.servers().gateway().recordVisit(MainScreen.token(), "東京タワー", 35.6586, 139.7454)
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
            (row(list, 2) as ViewGroup).getChildAt(0).performClick()
            dialogText.text == app.getString(R.string.top_edit_actionsheet_remove_favorite)
        }
    }
}
