package com.linecorp.clovaauto.app.home

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.NavigationActivity
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule
import com.linecorp.clovaauto.app.home.recyclerview.HomeViewType
import com.linecorp.clovaauto.app.p.HomeFragment
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import jp.co.ralmetro.navi.platform.LocationUpdatesService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowMediaPlayer

/** Job: the main screen's home cards, in their order, with data from the local servers. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HomeScreenTest {
    companion object {
        /** The device's ANDROID_ID, which the app's start reads and a new emulated device lacks. */
        @BeforeClass
        @JvmStatic
        fun device() {
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        val servers = SdkTestSupport.servers()
        SdkTestSupport.reset()
        VoiceTestSupport.point(servers)
        PelveniaCicClientModule.appServerGatewayUrl = servers.commandListBaseUrl()
        PelveniaManager(app)
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-home"))
        // The device's side: media files play (the earcons), the location service binds, a position in Tokyo.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        val location = Robolectric.buildService(LocationUpdatesService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationUpdatesService::class.java), location.onBind(Intent()))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.6812; longitude = 139.7671; time = System.currentTimeMillis()
        })
    }

    @After
    fun tearDown() {
        SdkTestSupport.reset()
    }

    @Test
    fun homeCardsShowInTheirOrderWithTheirData() {
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        VoiceTestSupport.waitFor("home shown") { activity.supportFragmentManager.findFragmentById(R.id.base_container) is HomeFragment }
        val list = activity.findViewById<RecyclerView>(R.id.home_card_list)
        val adapter = list.adapter!!
        fun shown(position: Int) = adapter.onCreateViewHolder(list, adapter.getItemViewType(position)).also {
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(it, position)
        }.itemView
        VoiceTestSupport.waitFor("weather and guide loaded") {
            adapter.itemCount == 8 && shown(0).findViewById<TextView>(R.id.weatherText).text.isNotEmpty() &&
                texts(shown(1)).any { it.contains("話しかけてみましょう") }
        }
        assertTrue(shown(0).findViewById<TextView>(R.id.weatherText).text.matches(Regex("-?\\d+°")))

        val types = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        assertEquals(HomeViewType.WEATHER.ordinal, types.first())
        assertEquals(HomeViewType.GUIDE.ordinal, types[1])
        assertEquals(HomeViewType.FOOTER.ordinal, types.last())
        // No recent destinations or radio yet: the function cards in the default order, the music played last among them.
        val titles = (2 until adapter.itemCount - 1).map { shown(it).findViewById<TextView>(R.id.homeCardMainTitle).text.toString() }
        val (line, music, radio, guide) = listOf(R.string.top_line_message_setting, R.string.top_music, R.string.top_radio,
            R.string.top_command_guide).map { app.getString(it) }
        assertEquals(listOf(line, "海沿いの道", music, radio, guide), titles)
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
