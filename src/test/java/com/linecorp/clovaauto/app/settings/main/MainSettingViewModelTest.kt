package com.linecorp.clovaauto.app.settings.main

import android.app.Application
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.notification.NotificationRepositoryImpl
import com.linecorp.clovaauto.app.data.notification.NotificationService
import com.linecorp.clovaauto.app.data.profile.UserProfileRepositoryImpl
import com.linecorp.clovaauto.app.data.profile.UserProfileService
import com.linecorp.clovaauto.app.settings.linemessenger.MessengerTestSupport
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingDefaultData
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingProfileData
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingSwitchData
import jp.quatenex.common.android.notice.LineNotice
import jp.quatenex.common.android.notice.board.NoticeBoardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Settings menu as a new user opens it: the profile row is filled from the account, the rows open
 * their screens and the notice board, and the push switch turns on once the push terms are agreed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MainSettingViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun rowsOpenTheirScreensAndPushTurnsOn() {
        val token = LocalGateway.signIn()
        LineNotice.init(app)
        val viewModel = MainSettingViewModel(app,
            NotificationRepositoryImpl(LocalGateway.gateway(NotificationService::class.java, token)),
            UserProfileRepositoryImpl(LocalGateway.auth(UserProfileService::class.java, token)))
        val nav = MessengerTestSupport.navController(app, R.id.setting_dest)
        viewModel.navigator = nav
        val rows = viewModel.settingsList.value!!
        fun row(menu: SettingMenu) = rows.single { it.itemType == menu }

        viewModel.create()
        val profileTitle = app.getString(R.string.account_setting_screen_title)
        MessengerTestSupport.waitUntil { row(SettingMenu.PROFILE).mainTitle == profileTitle }
        assertEquals(false, (row(SettingMenu.NOTICE) as SettingDefaultData).showBadge)

        viewModel.onSettingItemClick(row(SettingMenu.NAVI_GUIDANCE) as SettingDefaultData)
        assertEquals(R.id.navi_setting_dest, nav.currentDestination!!.id)
        nav.popBackStack()
        viewModel.onSettingItemClick(row(SettingMenu.PELVENIA_SETTING) as SettingDefaultData)
        assertEquals(R.id.pelvenia_setting_dest, nav.currentDestination!!.id)
        nav.popBackStack()
        viewModel.onItemClick(row(SettingMenu.PROFILE) as SettingProfileData)
        assertEquals(R.id.birthday_setting_dest, nav.currentDestination!!.id)

        viewModel.onSettingItemClick(row(SettingMenu.NOTICE) as SettingDefaultData)
        assertEquals(NoticeBoardActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val push = row(SettingMenu.APP_PUSH) as SettingSwitchData
        viewModel.clickSetting(push)
        MessengerTestSupport.waitUntil { push.isSwitchData == true }
        viewModel.clickSetting(push)
        assertEquals(false, push.isSwitchData)
    }
}
