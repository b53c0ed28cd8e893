package com.linecorp.clovaauto.app.home

import ai.pelvenia.cic.clientlib.SdkTestSupport
import ai.pelvenia.cic.clientlib.api.PelveniaModule
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.NavigationActivity
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule
import com.linecorp.clovaauto.app.p.HomeFragment
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import jp.co.ralmetro.hmi.BaseMapFragment
import jp.co.ralmetro.hmi.event.EventManager
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.device.EmulatedDevice

/**
 * Test helper: the main screen as the app opens it for a signed-in user, its data on the local servers,
 * on the emulated device (standin.device) at a position in Tokyo.
 */
object MainScreen {
    fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        val servers = SdkTestSupport.servers()
        SdkTestSupport.reset()
        VoiceTestSupport.point(servers)
        PelveniaCicClientModule.appServerGatewayUrl = servers.commandListBaseUrl()
        PelveniaManager(app)
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-" + System.nanoTime()))
        EmulatedDevice.prepare(app)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.6812; longitude = 139.7671; time = System.currentTimeMillis()
        })
    }

    /** The signed-in user's token, as the app's requests carry it. */
    fun token(): String = PelveniaModule.getInstance().pelveniaLoginManager.pelveniaToken.accessToken

    fun open(): NavigationActivity {
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        VoiceTestSupport.waitFor("home shown") { activity.supportFragmentManager.findFragmentById(R.id.base_container) is HomeFragment }
        return activity
    }

    /** The main screen with its map up on the engine (after HmiEngine.attach, as at a process start). */
    fun openMap(): NavigationActivity {
        val activity = open()
        VoiceTestSupport.waitFor("map shown") { activity.supportFragmentManager.findFragmentById(R.id.base_map_fragment) is BaseMapFragment }
        EmulatedDevice.showSurfaces(activity.window.decorView)
        VoiceTestSupport.waitFor("engine map") { EventManager.getInstance().mapInfoProxy.getMapCarData() != null }
        return activity
    }

    /** The screen of that class shown last on the main screen (maps and popups nest theirs). */
    fun screen(activity: FragmentActivity, className: String): Fragment? {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + if (it.isAdded) all(it.childFragmentManager) else emptyList() }
        return all(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == className && it.view != null }
    }

    /** The row at [position] as the list shows it (its bindings done, as on the next frame). */
    fun row(list: RecyclerView, position: Int): View {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val view = adapter.onCreateViewHolder(list, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }.itemView
        DataBindingUtil.getBinding<ViewDataBinding>(view)?.executePendingBindings()
        return view
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
