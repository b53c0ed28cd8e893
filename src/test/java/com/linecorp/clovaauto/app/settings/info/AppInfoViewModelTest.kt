/*
 * Checks the app-info view model against the local notice server. The notice library is pointed at
 * that server through a system property and configured before the view model is built. Loading
 * then fills the version text, flags a newer version and exposes the store link. Opening the
 * licences moves a recording NavController, and opening the terms starts the notice board
 * activity, seen through the shadow application's started activities.
 */
package com.linecorp.clovaauto.app.settings.info

import android.app.Application
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.settings.linemessenger.MessengerTestSupport
import jp.quatenex.common.android.notice.LineNotice
import jp.quatenex.common.android.notice.LineNoticeConfig
import jp.quatenex.common.android.notice.api.ApiHelper
import jp.quatenex.common.android.notice.board.NoticeBoardActivity
import localservers.LocalServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** App info: the installed and latest version, the store page when newer, the licences and the terms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppInfoViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun versionsStoreLinkLicencesAndTerms() {
        // Uses the local servers that are already running, or starts them.
        val base = (LocalServers.get() ?: LocalServers.start()).noticeBaseUrl()
        // Set before LineNotice.init and the config calls that follow it.
        System.setProperty(ApiHelper.BASE_URL_SETTING, base)
        LineNotice.init(app)
        LineNoticeConfig.setAppId("YOUR_LINE_NOTICE_APP_ID")
        LineNoticeConfig.setLanguage("ja")
        LineNoticeConfig.setCountry("JP")
        LineNoticeConfig.setBoardActivity(NoticeBoardActivity::class.java)
        val viewModel = AppInfoViewModel(app)
        val nav = MessengerTestSupport.navController(app, R.id.app_info_dest)
        viewModel.setNavigator(nav)

        viewModel.loadAppInfoData()
        // loadAppInfoData is asynchronous, so this polls until the version text is posted.
        MessengerTestSupport.waitUntil { viewModel.appInfoVersion.value != null }
        // The installed "1.0" and the latest "2.1.0" are formatted into the version description
        // resource.
        assertEquals(app.getString(R.string.setting_app_info_version_description, "1.0", "2.1.0"), viewModel.appInfoVersion.value)
        assertEquals(true, viewModel.appInfoHasNewVersion.value)
        viewModel.checkHasNewVersion()
        // checkHasNewVersion, called after the newer version was found, posts the store URL built
        // from the package id.
        assertEquals("market://details?id=com.linecorp.clovaauto", viewModel.hasVersionMarketUrl.value)

        viewModel.openLicenseInfo()
        assertEquals(R.id.licenses_dest, nav.currentDestination!!.id)

        viewModel.openTerms()
        // nextStartedActivity takes the next activity started through the application.
        val board = shadowOf(app).nextStartedActivity
        assertEquals(NoticeBoardActivity::class.java.name, board.component!!.className)
        assertTrue(board.extras!!.keySet().isNotEmpty())
    }
}
