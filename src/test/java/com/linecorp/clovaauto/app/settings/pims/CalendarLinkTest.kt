package com.linecorp.clovaauto.app.settings.pims

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarRepositoryImpl
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarService
import com.linecorp.clovaauto.app.settings.linemessenger.MessengerTestSupport
import net.openid.appauth.AuthorizationManagementActivity
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Calendar link as a new user does it: no account at first, the Google sign-in through AppAuth to
 * the stand-in authorization server, the calendar server links the code, then the primary calendar
 * and the calendar on this device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CalendarLinkTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        SdkTestSupport.reset()
    }

    /** A browser for AppAuth to pick (the host has none). */
    private fun installBrowser() {
        val filter = IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        }
        val info = ResolveInfo().apply {
            this.filter = filter
            activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" }
        }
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
        MessengerTestSupport.initModule()
        installBrowser()
        System.setProperty(CalendarSettingViewModel.GOOGLE_AUTH_BASE_URL_SETTING, LocalGateway.servers.authBaseUrl())
        val viewModel = CalendarSettingViewModel(context,
            PimsCalendarRepositoryImpl(LocalGateway.gateway(PimsCalendarService::class.java)))

        viewModel.start()
        MessengerTestSupport.waitUntil { viewModel.accounts.value != null }
        assertEquals(true, viewModel.needGoogleMenu.value)
        assertEquals(false, viewModel.showCalendarMenu.value)

        // The sign-in: AppAuth's activity opens the browser at the authorization page, the page
        // sends the browser back to the app's redirect, AppAuth hands the answer to the screen.
        viewModel.addGoogleAccount()
        val controller = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, viewModel.authIntent.value).create().resume()
        val browser = shadowOf(controller.get()).nextStartedActivity
        val page = LocalGateway.client(null, false).newCall(Request.Builder().url(browser.data.toString()).build()).execute()
        assertEquals(302, page.code())
        val redirect = Uri.parse(page.header("Location"))
        assertTrue(redirect.toString().startsWith(CalendarSettingViewModel.GOOGLE_REDIRECT_URI))
        controller.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(context, redirect)).resume()
        val result = shadowOf(controller.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        viewModel.handleAuthResponse(result.resultIntent)

        MessengerTestSupport.waitUntil { viewModel.accounts.value.orEmpty().isNotEmpty() && viewModel.enabled.value != null }
        assertEquals("google", viewModel.accounts.value!!.single().provider)
        assertEquals(false, viewModel.needGoogleMenu.value)
        assertEquals(true, viewModel.showCalendarMenu.value)
        MessengerTestSupport.waitUntil { !viewModel.title.value.isNullOrEmpty() }
        val firstPrimary = viewModel.title.value

        // Another calendar becomes the primary one.
        viewModel.openCalendarList()
        MessengerTestSupport.waitUntil { viewModel.calendarMap.value != null }
        val other = viewModel.calendarMap.value!!.values.flatten().first { !it.primary }
        viewModel.selectPrimaryCalendar(other)
        MessengerTestSupport.waitUntil { viewModel.title.value != firstPrimary }
        assertEquals(other.name, viewModel.title.value)

        // The calendar on this device: off, on, off.
        assertEquals(false, viewModel.enabled.value)
        viewModel.toggleDeviceCalendar()
        MessengerTestSupport.waitUntil { viewModel.enabled.value == true }
        viewModel.toggleDeviceCalendar()
        MessengerTestSupport.waitUntil { viewModel.enabled.value == false }
        assertFalse(viewModel.loading.value!!)
    }
}
