/*
 * Follows the startup notice from server to screen: signs in at the local gateway, adds a
 * notification with a page URL for the user, and builds a NavigationViewModel on repositories
 * backed by the gateway with that token. An observer on notificationData shows NoticePageDialog in
 * a host activity, as the activity does, and initialize starts the load. The test waits for the
 * dialog and checks that its WebView loaded the notice page. tearDown resets the SDK.
 */
package com.linecorp.clovaauto.app.notice

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.app.Application
import android.webkit.WebView
import androidx.lifecycle.Observer
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.NavigationViewModel
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepositoryImpl
import com.linecorp.clovaauto.app.data.home.HomeRepositoryImpl
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepositoryImpl
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountService
import com.linecorp.clovaauto.app.data.notification.NotificationRepositoryImpl
import com.linecorp.clovaauto.app.data.notification.NotificationService
import com.linecorp.clovaauto.app.data.profile.UserProfileRepositoryImpl
import com.linecorp.clovaauto.app.data.profile.UserProfileService
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import com.linecorp.clovaauto.app.settings.SettingsScreens
import com.linecorp.clovaauto.app.settings.linemessenger.MessengerTestSupport
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job: the startup notice: an unread notice with a page opens over the main screen when it starts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartupNoticeTest {
    /** The messenger repository's SDK module is set up per test; later tests start without it. */
    @After
    fun tearDown() = SdkTestSupport.reset()

    @Test
    fun anUnreadNoticeWithAPageOpensAtStart() {
        val app = RuntimeEnvironment.getApplication()
        // The messenger repository needs the SDK module set up before the view model is built.
        MessengerTestSupport.initModule()
        // The token returned here is used for every repository and for adding the notification.
        val token = LocalGateway.signIn()
        val page = LocalGateway.servers.noticeBaseUrl() + "notice/board/1"
        // Adds the notice for this user with page as its content URL.
        LocalGateway.servers.gateway().addNotification(token, "Maintenance", "Tonight", page, "notice")
        val helper = SharedPreferencesModule().provideUserSharedPreferencesHelper(app)
        val prefs = UserInfoPreferences(helper)
        val model = NavigationViewModel(app,
            NotificationRepositoryImpl(LocalGateway.gateway(NotificationService::class.java, token)),
            MessengerTestSupport.messengerRepository(token),
            UserProfileRepositoryImpl(LocalGateway.auth(UserProfileService::class.java, token)), prefs,
            LineAccountRepositoryImpl(LocalGateway.gateway(LineAccountService::class.java, token)),
            AppSettingRepositoryImpl(prefs, helper), HomeRepositoryImpl(prefs))
        // A host activity from SettingsScreens, used as the LifecycleOwner and the
        // FragmentManager.
        val (host, _) = SettingsScreens.host(R.id.popup_root_dest)
        // as NavigationActivity observes it
        model.notificationData.observe(host, Observer {
            // Null is skipped, since the observer itself writes null after showing.
            if (it != null) {
                NoticePageDialog.show(host.supportFragmentManager, it.contentUrl, it.id)
                // Clearing the value means the same notification is not shown again when the
                // observer is called again.
                model.notificationData.value = null
            }
        })
        // Starts the loads; the notification then reaches the observer above.
        model.initialize()
        // Polls until a NoticePageDialog is among the host's fragments.
        MessengerTestSupport.waitUntil { host.supportFragmentManager.fragments.any { it is NoticePageDialog } }
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<NoticePageDialog>().single()
        assertEquals(page, shadowOf(dialog.requireView().findViewById<WebView>(R.id.pelvenia_auto_lan_page_view)).lastLoadedUrl)
    }
}
