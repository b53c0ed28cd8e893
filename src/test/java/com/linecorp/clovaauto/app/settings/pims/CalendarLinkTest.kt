/*
 * Walks through calendar linking from a signed-in main screen, reaching calendar settings by
 * clicking the wake word row of the assistant settings binding. The OAuth sign-in is then run by
 * hand: the intent the activity started is replayed into AppAuth's management activity, and the
 * browser URL it opens is fetched over HTTP from the local gateway. The 302 redirect from that
 * page is fed back as AppAuth's response, and the result is delivered to the main activity. The
 * view model taken from the fragment's factory is then polled for account, primary calendar and
 * device calendar state. installBrowser and the auth base URL property must both be in place
 * before the screen opens.
 */
package com.linecorp.clovaauto.app.settings.pims

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.databinding.PelveniaSettingsBinding
import app.databinding.PimsBindingBase
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.home.MainScreen
import com.linecorp.clovaauto.app.settings.SettingsScreens
import com.linecorp.clovaauto.app.settings.linemessenger.MessengerTestSupport
import net.openid.appauth.AuthorizationManagementActivity
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/**
 * Calendar link as a new user does it from the main screen's assistant settings: no account at first,
 * the Google sign-in through AppAuth to the stand-in authorization server, the calendar server links
 * the code, then the primary calendar chosen from the calendar list and the calendar on this device.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CalendarLinkTest {
    /**
     * A getter, so each use reads the application of the running test instead of one captured when
     * the class was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = MainScreen.signIn()

    @After
    fun tearDown() {
        // Resets the SDK test support after each test; setUp signs in again before the next one.
        SdkTestSupport.reset()
    }

    /** A browser for AppAuth to pick (the host has none). */
    private fun installBrowser() {
        // AppAuth picks a browser among activities that handle VIEW on browsable http and https
        // links, so the filter declares exactly that.
        val filter = IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        }
        val info = ResolveInfo().apply {
            this.filter = filter
            activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" }
        }
        // The resolve info alone is not enough: the package is also installed with a signature,
        // because browser selection reads the package's info and signatures.
        val pm = shadowOf(context.packageManager)
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), info)
        pm.installPackage(PackageInfo().apply {
            packageName = "org.example.browser"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
    }

    @Test
    fun signInLinksGoogleThenPrimaryCalendarAndDeviceSwitch() {
        installBrowser()
        // Set before the main screen opens, so the calendar view model sends its authorization
        // request to the local gateway's auth server.
        System.setProperty(CalendarSettingViewModel.GOOGLE_AUTH_BASE_URL_SETTING, LocalGateway.servers.authBaseUrl())
        val activity = MainScreen.open()
        activity.navController.navigate(R.id.pelvenia_setting_dest)
        val assistant = SettingsScreens.shown<Fragment>(activity, R.id.pelvenia_setting_dest)
        (assistant.requireView() as ViewGroup).children.mapNotNull { DataBindingUtil.getBinding<PelveniaSettingsBinding>(it) }
            .first().wakeWordLayout.performClick()
        val screen = SettingsScreens.shown<CalendarSettingFragment>(activity, R.id.calendar_setting_dest)
        val viewModel = ViewModelProviders.of(screen, screen.viewModelFactory)[CalendarSettingViewModel::class.java]
        val accounts = (screen.requireView() as ViewGroup).children.mapNotNull { DataBindingUtil.getBinding<PimsBindingBase>(it) }
            .first().recyclerView
        MessengerTestSupport.waitUntil { viewModel.needGoogleMenu.value != null }
        assertEquals(true, viewModel.needGoogleMenu.value)
        assertEquals(false, viewModel.showCalendarMenu.value)

        // The list's Google row starts the sign-in: AppAuth's activity opens the browser at the
        // authorization page, the page sends the browser back to the app's redirect, AppAuth hands
        // the answer to the screen.
        MainScreen.row(accounts, 0).performClick()
        // The row click started AppAuth for a result; this intent is kept so the result can be
        // handed back as the answer to the same request.
        val signIn = shadowOf(activity).nextStartedActivityForResult.intent
        // AppAuth's management activity is driven by hand: on create and resume it starts the
        // browser intent, which the shadow records instead of launching.
        val controller = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, signIn).create().resume()
        val browser = shadowOf(controller.get()).nextStartedActivity
        // A plain HTTP call takes the browser's place; it does not follow the redirect, so the 302
        // and its Location header can be read.
        val page = LocalGateway.client(null, false).newCall(Request.Builder().url(browser.data.toString()).build()).execute()
        assertEquals(302, page.code())
        val redirect = Uri.parse(page.header("Location"))
        assertTrue(redirect.toString().startsWith(CalendarSettingViewModel.GOOGLE_REDIRECT_URI))
        // Pausing and delivering the redirect as a new intent acts as the browser returning to the
        // app; on resume AppAuth finishes with RESULT_OK and puts the response in its result
        // intent.
        controller.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(context, redirect)).resume()
        val result = shadowOf(controller.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Hands AppAuth's result to the main activity as the reply to the original sign-in
        // request; the waits that follow observe the linking that results.
        shadowOf(activity).receiveResult(signIn, result.resultCode, result.resultIntent)

        // Both values are awaited together because the account list and the device calendar state
        // arrive separately.
        MessengerTestSupport.waitUntil { viewModel.accounts.value!!.isNotEmpty() && viewModel.enabled.value != null }
        assertEquals("google", viewModel.accounts.value!!.single().provider)
        assertEquals(false, viewModel.needGoogleMenu.value)
        assertEquals(true, viewModel.showCalendarMenu.value)
        assertEquals(1, accounts.adapter!!.itemCount)
        MessengerTestSupport.waitUntil { !viewModel.title.value.isNullOrEmpty() }
        // The first primary title is kept so the wait after the selection can tell when the title
        // has changed.
        val firstPrimary = viewModel.title.value

        // Another calendar of the list becomes the primary one.
        viewModel.openCalendarList()
        SettingsScreens.shown<CalendarProviderListFragment>(activity, R.id.calendar_list_dest)
        MessengerTestSupport.waitUntil { viewModel.calendarMap.value!!.isNotEmpty() }
        // Takes the first non-primary calendar across all the lists; first throws if every
        // calendar returned is primary.
        val other = viewModel.calendarMap.value!!.values.flatten().first { !it.primary }
        viewModel.selectPrimaryCalendar(other)
        MessengerTestSupport.waitUntil { viewModel.title.value != firstPrimary }
        assertEquals(other.name, viewModel.title.value)
        // Popping the list has to bring back the calendar settings fragment before the device
        // switch is exercised.
        activity.navController.popBackStack()
        SettingsScreens.shown<CalendarSettingFragment>(activity, R.id.calendar_setting_dest)

        // The calendar on this device: off, on, off.
        assertEquals(false, viewModel.enabled.value)
        // Each toggle is awaited because enabled changes only after the toggle's work completes;
        // loading must be false once the second toggle is done.
        viewModel.toggleDeviceCalendar()
        MessengerTestSupport.waitUntil { viewModel.enabled.value == true }
        viewModel.toggleDeviceCalendar()
        MessengerTestSupport.waitUntil { viewModel.enabled.value == false }
        assertFalse(viewModel.loading.value!!)
    }
}
