package com.linecorp.clovaauto.app.deeplink

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.NavigationActivity
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import jp.co.ralmetro.hmi.BaseMapFragment
import jp.co.ralmetro.hmi.HmiEngine
import jp.co.ralmetro.hmi.event.EventManager
import jp.quatenex.common.android.notice.api.ApiHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode
import standin.device.EmulatedDevice

/** Job: deep links: a find-route link that starts the app opens the route to its place on the map screen. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FindRouteLinkTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun pointAtLocalServers() {
            val servers = SdkTestSupport.servers()
            VoiceTestSupport.point(servers)
            System.setProperty("trackingservice.phase", "local")
            System.setProperty("trackingservice.localHost", servers.trackingBaseUrl())
            System.setProperty(ApiHelper.BASE_URL_SETTING, servers.noticeBaseUrl())
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private var main: ActivityController<NavigationActivity>? = null

    @After
    fun close() {
        main?.pause()?.stop()?.destroy()
        HmiEngine.stop()
        SdkTestSupport.reset()
    }

    @Test
    fun aFindRouteLinkAtStartOpensTheRoute() {
        // the voice SDK as the app's start sets it up, whatever an earlier test in this JVM left
        SdkTestSupport.reset()
        PelveniaManager(app)
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-shared"))
        EmulatedDevice.prepare(app)
        HmiEngine.attach(app)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lineclovaauto://findroute?lat=35.681236&lon=139.767125&name=Tokyo"))
        main = Robolectric.buildActivity(NavigationActivity::class.java, link).setup()
        val activity = main!!.get()
        SdkTestSupport.waitUntil({ activity.supportFragmentManager.findFragmentById(R.id.base_map_fragment) is BaseMapFragment }, 15000)
        EmulatedDevice.showSurfaces(activity.window.decorView)
        SdkTestSupport.waitUntil({ EventManager.getInstance().mapInfoProxy.getMapCarData() != null }, 15000)

        // the map screen turns to the route to the link's place
        val map = activity.supportFragmentManager.findFragmentById(R.id.base_map_fragment) as BaseMapFragment
        VoiceTestSupport.waitFor("the route screen") { map.childFragmentManager.fragments.any { it.javaClass.simpleName.startsWith("Route") } }
    }
}
