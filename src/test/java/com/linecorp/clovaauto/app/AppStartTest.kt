package com.linecorp.clovaauto.app

import ai.pelvenia.cic.clientlib.SdkTestSupport
import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment
import ai.pelvenia.cic.clientlib.api.PelveniaModule
import android.app.Activity
import android.content.Intent
import android.view.View
import app.binding.ViewIds
import jp.co.ralmetro.hmi.BaseMapFragment
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.auth.LoginType
import com.linecorp.clovaauto.app.launcher.AppLauncherActivity
import com.linecorp.clovaauto.app.onboarding.LoginActivity
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import com.linecorp.clovaauto.common.ui.view.GNBTabView
import com.linecorp.clovaauto.common.ui.view.TBTView
import jp.quatenex.common.android.notice.api.ApiHelper
import localservers.LocalServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.device.EmulatedDevice

/** The app's start as the device runs it: the Application from the manifest, its DI graph and voice SDK, the launcher, login, the main screen. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppStartTest {
    companion object {
        lateinit var servers: LocalServers

        @BeforeClass
        @JvmStatic
        fun pointAtLocalServers() {
            servers = SdkTestSupport.servers()
            VoiceTestSupport.point(servers)
            System.setProperty("trackingservice.phase", "local")
            System.setProperty("trackingservice.localHost", servers.trackingBaseUrl())
            System.setProperty(ApiHelper.BASE_URL_SETTING, servers.noticeBaseUrl())
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() = SdkTestSupport.reset()

    /** Runs the activity [started] names, as the system would, and gives its result back to [caller]. */
    private fun answer(caller: Activity, started: Intent) {
        val activity = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        SdkTestSupport.waitUntil({ activity.isFinishing }, 15000)
        shadowOf(caller).receiveResult(started, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
    }

    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    private fun login(clickId: Int): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(clickId).performClick()
        return login
    }

    @Test
    fun startUpBuildsTheGraphAndTheVoiceSdk() {
        val app = app as PelveniaAutoApp
        assertSame(app, PelveniaAutoApp.getInstance())
        assertNotNull(app.androidInjector())
        val environment = PelveniaManager.getInstance().pelveniaModule.pelveniaEnvironment
        assertEquals(servers.authBaseUrl(), environment.getValue(PelveniaEnvironment.Key.authHostUrl))
        assertEquals(PelveniaEnvironment.PelveniaLoginMode.LINE, environment.pelveniaLoginMode)
    }

    @Test
    fun launcherSendsALoggedOutUserToLoginAndASignedInOneToTheMainScreen() {
        val first = Robolectric.buildActivity(AppLauncherActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(first.isFinishing)

        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-launcher"))
        first.userInfoPreferences.setLoginType(LoginType.LINE)
        Robolectric.buildActivity(AppLauncherActivity::class.java).setup()
        assertEquals(NavigationActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun guestLoginGetsAnSdkTokenAndOpensTheLauncher() {
        val login = login(ViewIds.startGuestLoginButton)
        answer(login, shadowOf(login).nextStartedActivityForResult.intent)

        val token = PelveniaModule.getInstance().pelveniaLoginManager.pelveniaToken
        assertTrue("a guest account's token", servers.auth().accountOf(token.accessToken)!!.startsWith("guest:"))
        assertEquals(AppLauncherActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun lineLoginGoesThroughTheSignInThenTheSdk() {
        val login = login(ViewIds.startLineSdkLoginButton)
        answer(login, shadowOf(login).nextStartedActivityForResult.intent)
        val proxy = shadowOf(login).nextStartedActivityForResult.intent
        answer(login, proxy)

        val token = PelveniaModule.getInstance().pelveniaLoginManager.pelveniaToken
        assertEquals("line-YOUR_LINE_CHANNEL_ID-local-user", servers.auth().accountOf(token.accessToken))
        assertEquals(AppLauncherActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun mainScreenShowsTheMapTheTabBarAndTheTbtArea() {
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-main"))
        EmulatedDevice.prepare(app)

        val main = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        SdkTestSupport.waitUntil({ main.supportFragmentManager.findFragmentById(R.id.base_map_fragment) is BaseMapFragment }, 15000)
        assertEquals(View.VISIBLE, main.findViewById<GNBTabView>(ViewIds.bottom_gnb_tab).visibility)
        assertNotNull(main.findViewById<TBTView>(ViewIds.tbt_view))
        assertFalse("no guidance, no turn shown", main.findViewById<TBTView>(ViewIds.tbt_view).isShown)
    }
}
