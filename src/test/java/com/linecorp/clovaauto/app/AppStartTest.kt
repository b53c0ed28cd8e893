/*
 * Runs the app's own startup under Robolectric against local servers: the manifest's Application
 * with its injector and voice SDK, the launcher's routing, both login buttons, and the main
 * navigation screen reacting to voice replies. The companion points the SDK, tracking and notice
 * clients at the local servers once for the class. Each test then drives activities directly, and
 * answer plays the system's part by running an activity started for a result and passing its
 * result back. mainScreen signs in, prepares the emulated device, attaches the navigation engine,
 * and waits for the map fragment and map data; signOut takes the activity and engine down and
 * resets the SDK, the voice server and sticky events. Voice tests queue a reply for
 * TextRecognizer.Recognize before the screen starts, then wait on the events or results that
 * follow.
 */
package com.linecorp.clovaauto.app

import ai.pelvenia.cic.clientlib.SdkTestSupport
import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment
import ai.pelvenia.cic.clientlib.api.PelveniaModule
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewIds
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import jp.co.ralmetro.hmi.BaseMapFragment
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.auth.LoginType
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import com.linecorp.clovaauto.app.launcher.AppLauncherActivity
import com.linecorp.clovaauto.app.onboarding.LoginActivity
import com.linecorp.clovaauto.app.pelvenia.PelveniaAutoBuiltinApi
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakCompleteEvent
import com.linecorp.clovaauto.common.command.Command
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import com.linecorp.clovaauto.app.home.MainScreen
import com.linecorp.clovaauto.app.util.GsonHolder
import com.linecorp.clovaauto.common.data.PointOfInterest
import com.linecorp.clovaauto.common.ui.view.GNBTabView
import com.linecorp.clovaauto.common.ui.view.TBTView
import jp.co.ralmetro.hmi.HmiEngine
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.fragment.mim.SearchResultFragment
import jp.quatenex.common.android.notice.api.ApiHelper
import localservers.LocalServers
import localservers.VoiceServer
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode
import standin.device.EmulatedDevice

/** The app's start as the device runs it: the Application from the manifest, its DI graph and voice SDK, the launcher, login, the main screen. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppStartTest {
    companion object {
        /**
         * Set once in pointAtLocalServers and used by every test and by signOut.
         */
        lateinit var servers: LocalServers

        @BeforeClass
        @JvmStatic
        fun pointAtLocalServers() {
            // Runs before the first test, so the system properties are already set when each
            // test's Application starts its clients.
            servers = SdkTestSupport.servers()
            VoiceTestSupport.point(servers)
            System.setProperty("trackingservice.phase", "local")
            System.setProperty("trackingservice.localHost", servers.trackingBaseUrl())
            System.setProperty(ApiHelper.BASE_URL_SETTING, servers.noticeBaseUrl())
        }
    }

    /**
     * A getter, so each use reads the current test's Application rather than one captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Set only by mainScreen and null in tests that never open the main screen, which makes
     * signOut skip the activity and engine teardown for them.
     */
    private var mainController: ActivityController<NavigationActivity>? = null

    @After
    fun signOut() {
        mainController?.run {
            // Pauses, stops and destroys the main activity, then stops the engine that mainScreen
            // attached.
            pause().stop().destroy()
            HmiEngine.stop()
        }
        SdkTestSupport.reset()
        servers.voice().reset()
        // Sticky events such as ClovaSpeakCompleteEvent stay on the default bus until removed and
        // would otherwise satisfy the next test's wait at once.
        EventBus.getDefault().removeAllStickyEvents()
    }

    /** Runs the activity [started] names, as the system would, and gives its result back to [caller]. */
    private fun answer(caller: Activity, started: Intent) {
        // The component's class is loaded by name and set up like any activity; the cast to
        // Class<Activity> is unchecked.
        val activity = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        // Waits up to 15000 ms for the activity to finish by itself, then hands its result code
        // and data to the caller through the shadow, as onActivityResult.
        SdkTestSupport.waitUntil({ activity.isFinishing }, 15000)
        shadowOf(caller).receiveResult(started, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
    }

    /**
     * Each call takes the next recorded startActivity intent from the Application's shadow, so
     * calls have to follow the order in which activities were started.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    private fun login(clickId: Int): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The click starts the chosen login flow; the test then reads the intent it started for a
        // result.
        login.findViewById<View>(clickId).performClick()
        return login
    }

    @Test
    fun startUpBuildsTheGraphAndTheVoiceSdk() {
        val app = app as PelveniaAutoApp
        // The Application built from the manifest is this class, and getInstance returns that same
        // object.
        assertSame(app, PelveniaAutoApp.getInstance())
        assertNotNull(app.androidInjector())
        val environment = PelveniaManager.getInstance().pelveniaModule.pelveniaEnvironment
        // The auth host is the local server URL set in pointAtLocalServers.
        assertEquals(servers.authBaseUrl(), environment.getValue(PelveniaEnvironment.Key.authHostUrl))
        assertEquals(PelveniaEnvironment.PelveniaLoginMode.LINE, environment.pelveniaLoginMode)
    }

    @Test
    fun launcherSendsALoggedOutUserToLoginAndASignedInOneToTheMainScreen() {
        val first = Robolectric.buildActivity(AppLauncherActivity::class.java).setup().get()
        // With no sign-in, the launcher starts login and finishes itself.
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(first.isFinishing)

        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-launcher"))
        // The second launch runs with both the SDK sign-in and the stored login type in place, and
        // it routes to NavigationActivity.
        first.userInfoPreferences.setLoginType(LoginType.LINE)
        Robolectric.buildActivity(AppLauncherActivity::class.java).setup()
        assertEquals(NavigationActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun guestLoginGetsAnSdkTokenAndOpensTheLauncher() {
        val login = login(ViewIds.startGuestLoginButton)
        // The guest button starts one activity for a result; answering it completes the SDK
        // sign-in.
        answer(login, shadowOf(login).nextStartedActivityForResult.intent)

        val token = PelveniaModule.getInstance().pelveniaLoginManager.pelveniaToken
        // The local auth server names guest accounts with a guest: prefix.
        assertTrue("a guest account's token", servers.auth().accountOf(token.accessToken)!!.startsWith("guest:"))
        assertEquals(AppLauncherActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun lineLoginGoesThroughTheSignInThenTheSdk() {
        val login = login(ViewIds.startLineSdkLoginButton)
        // Two rounds: first the sign-in activity, then the proxy activity started after it, each
        // answered before the next intent is read.
        answer(login, shadowOf(login).nextStartedActivityForResult.intent)
        val proxy = shadowOf(login).nextStartedActivityForResult.intent
        answer(login, proxy)

        val token = PelveniaModule.getInstance().pelveniaLoginManager.pelveniaToken
        assertEquals("line-YOUR_LINE_CHANNEL_ID-local-user", servers.auth().accountOf(token.accessToken))
        assertEquals(AppLauncherActivity::class.java.name, nextStarted().component!!.className)
    }

    private fun mainScreen(intent: Intent = Intent(app, NavigationActivity::class.java)): NavigationActivity {
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-main"))
        // Done after sign-in and before the activity is built.
        EmulatedDevice.prepare(app)
        // The app's navigation singletons outlive a test in the sandbox: hook them to this test's engine, as at a process start.
        HmiEngine.attach(app)
        // Kept in mainController so signOut can take the activity and the engine down.
        mainController = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
        val main = mainController!!.get()
        // The map fragment appears some time after setup, so this polls for it; the surfaces are
        // shown only after it exists, and the following wait for map data shows the engine map was
        // made.
        SdkTestSupport.waitUntil({ main.supportFragmentManager.findFragmentById(R.id.base_map_fragment) is BaseMapFragment }, 15000)
        EmulatedDevice.showSurfaces(main.window.decorView)
        SdkTestSupport.waitUntil({ EventManager.getInstance().mapInfoProxy.getMapCarData() != null }, 15000)
        return main
    }

    @Test
    fun mainScreenShowsTheMapTheTabBarAndTheTbtArea() {
        val main = mainScreen()
        assertEquals(View.VISIBLE, main.findViewById<GNBTabView>(ViewIds.bottom_gnb_tab).visibility)
        assertNotNull(main.findViewById<TBTView>(ViewIds.tbt_view))
        assertFalse("no guidance, no turn shown", main.findViewById<TBTView>(ViewIds.tbt_view).isShown)
    }

    @Test
    fun theLineDeviceQuestionClosedByTheBackKeyLeavesTheMainScreen() {
        // Stored before mainScreen, the point at which the device-check question is expected to
        // show.
        UserInfoPreferences(SharedPreferencesModule().provideUserSharedPreferencesHelper(app)).setLoginType(LoginType.LINE)
        val main = mainScreen()
        // A local function, so each call looks the fragment up again; the lookup returns null once
        // it is gone.
        fun question() = main.supportFragmentManager.findFragmentByTag("LINE_DEVICE_CHECK") as DialogFragment?
        SdkTestSupport.waitUntil({ question()?.dialog?.isShowing == true }, 15000)
        // Back is pressed on the dialog itself, then the fragment is expected to be removed within
        // 5000 ms.
        question()!!.dialog!!.onBackPressed()
        SdkTestSupport.waitUntil({ question() == null }, 5000)
    }

    @Test
    fun aSearchLinkAsksTheAssistantInTextAndItsAnswerIsSpoken() {
        val mp3 = app.assets.open("sound/ai_pelvenia_cic_clientlib_builtins_o_alarm_01.mp3").use { it.readBytes() }
        // Queued as the reply to a TextRecognizer.Recognize event before the screen opens.
        servers.voice().enqueue("TextRecognizer.Recognize", VoiceServer.Reply().speak("Three ramen shops nearby.", mp3))
        // The deep link's keyword is what the screen sends as a text query.
        mainScreen(Intent(Intent.ACTION_VIEW, Uri.parse("lineclovaauto://search?keyword=ramen")))

        SdkTestSupport.waitUntil({ servers.voice().events().any { it.fullName() == "TextRecognizer.Recognize" } }, 15000)
        // The text sent is exactly the link's keyword.
        assertEquals("ramen", servers.voice().events().first { it.fullName() == "TextRecognizer.Recognize" }.payload().get("text").asString)
        // A sticky ClovaSpeakCompleteEvent on the bus marks the spoken answer; signOut clears
        // sticky events, so it cannot come from an earlier test.
        VoiceTestSupport.waitFor("the answer is spoken") { EventBus.getDefault().getStickyEvent(ClovaSpeakCompleteEvent::class.java) != null }
    }

    @Test
    fun aMapDirectiveReachesTheNavigationAsACommand() {
        val results = mutableListOf<NaviStatusManager.CommandResult>()
        // Subscribed before the screen opens, so no command result is missed.
        val subscription = NaviStatusManager.commandResult.subscribe { results.add(it) }
        servers.voice().enqueue("TextRecognizer.Recognize", VoiceServer.Reply().directive("MapControl", "DecreaseZoomLevel", "{\"value\":1}"))
        mainScreen()
        // The text query below is sent only after the module is started.
        SdkTestSupport.waitUntil({ PelveniaManager.getInstance().pelveniaModule.isStarted }, 15000)

        PelveniaAutoBuiltinApi.sendTextQuery("zoom out")
        VoiceTestSupport.waitFor("the command's result") { results.isNotEmpty() }
        subscription.dispose()
        // The directive's value 1 becomes DecreaseZoomLevelDataModel(1, null); single() also fails
        // if more than one result arrived.
        assertEquals(Command.DecreaseZoomLevelDataModel(1, null), results.single().command)
        assertEquals(NaviStatusManager.Result.FINISHED, results.single().result)
    }

    /** A Navigation directive as the assistant sends it: the command only in its service data. */
    private fun navigationDirective(name: String, serviceData: String) =
        VoiceServer.Reply().directive("Navigation", name, JsonObject().apply { addProperty("serviceData", serviceData) }.toString())

    @Test
    fun aSearchDirectiveListsItsPlacesOverTheMap() {
        val mp3 = app.assets.open("sound/ai_pelvenia_cic_clientlib_builtins_o_alarm_01.mp3").use { it.readBytes() }
        val places = listOf(PointOfInterest("1002", "新宿駅", "東京都新宿区新宿3丁目", 35.690921, 139.700258),
            PointOfInterest("1003", "渋谷駅", "東京都渋谷区道玄坂1丁目", 35.658034, 139.701636))
        // The command is serialised with the app's Gson and travels as the serviceData string that
        // navigationDirective wraps.
        val search = GsonHolder.gson.toJson(Command.ShowSearchResult("駅", places, null, null))
        // The reply also speaks, so the test can wait for speech after the list appears.
        servers.voice().enqueue("TextRecognizer.Recognize", navigationDirective("Search", search).speak("駅が二つあります。", mp3))
        val map = mainScreen().supportFragmentManager.findFragmentById(R.id.base_map_fragment) as BaseMapFragment
        SdkTestSupport.waitUntil({ PelveniaManager.getInstance().pelveniaModule.isStarted }, 15000)

        PelveniaAutoBuiltinApi.sendTextQuery("駅を探して")
        // The search result fragment is a child of the map fragment; waiting for its view means
        // the list has been inflated.
        VoiceTestSupport.waitFor("the result list") { map.childFragmentManager.findFragmentByTag(SearchResultFragment.TAG)?.view != null }
        val list = map.childFragmentManager.findFragmentByTag(SearchResultFragment.TAG)!!.requireView().findViewById<RecyclerView>(R.id.spot_list)
        // Rows 0 and 1 follow the order of the places in the command.
        assertTrue("新宿駅" in MainScreen.texts(MainScreen.row(list, 0)))
        assertTrue("渋谷駅" in MainScreen.texts(MainScreen.row(list, 1)))
        VoiceTestSupport.waitFor("the answer is spoken") { EventBus.getDefault().getStickyEvent(ClovaSpeakCompleteEvent::class.java) != null }
    }

    @Test
    fun aSearchWhoseServiceDataDoesNotReadIsTheRequestsErrorAndNoCommand() {
        val results = mutableListOf<NaviStatusManager.CommandResult>()
        val errors = mutableListOf<Pair<PelveniaRequest, Throwable>>()
        val subscriptions = listOf(NaviStatusManager.commandResult.subscribe { results.add(it) },
            PelveniaManager.getInstance().requestErrors.subscribe { errors.add(it) })
        // "not json" cannot be read as a command, so the request fails rather than issuing one.
        servers.voice().enqueue("TextRecognizer.Recognize", navigationDirective("Search", "not json"))
        val map = mainScreen().supportFragmentManager.findFragmentById(R.id.base_map_fragment) as BaseMapFragment
        SdkTestSupport.waitUntil({ PelveniaManager.getInstance().pelveniaModule.isStarted }, 15000)

        // The request returned here is matched with the error's request by messageId.
        val request = PelveniaAutoBuiltinApi.sendTextQuery("駅を探して")
        VoiceTestSupport.waitFor("the request's error") { errors.isNotEmpty() }
        subscriptions.forEach { it.dispose() }
        assertEquals(request.messageId, errors.single().first.messageId)
        assertTrue(errors.single().second is JsonParseException)
        // No command result and no result list: the parse failure shows up only on requestErrors.
        assertTrue(results.isEmpty())
        assertEquals(null, map.childFragmentManager.findFragmentByTag(SearchResultFragment.TAG))
    }
}
