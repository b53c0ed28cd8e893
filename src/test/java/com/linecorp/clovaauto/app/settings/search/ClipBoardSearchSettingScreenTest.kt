/*
 * Hosts the clipboard search fragment with a factory that builds its view model on the app's user
 * preferences. It then checks that the screen's switch writes the value that the navigation
 * settings repository reads from those same preferences. The icon is clicked twice, so the value
 * ends where it started whatever that was. Clicking the root's first child must lead to the popup
 * root destination.
 */
package com.linecorp.clovaauto.app.settings.search

import android.app.Application
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.databinding.ClipboardSearchBinding
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepositoryImpl
import com.linecorp.clovaauto.app.data.appsetting.NaviSettingsRepositoryImpl
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import com.linecorp.clovaauto.app.settings.SettingsScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job: clipboard search setting: the screen's switch turns the navigation's clipboard suggestions off and on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClipBoardSearchSettingScreenTest {
    @Test
    fun theSwitchIsWhatTheNavigationReads() {
        val app = RuntimeEnvironment.getApplication()
        val helper = SharedPreferencesModule().provideUserSharedPreferencesHelper(app)
        val prefs = UserInfoPreferences(helper)
        // The factory is injected through the fragment's members injector in the open callback, so
        // the fragment's view model is built over these preferences.
        val factory = SettingsScreens.factory(ClipBoardSearchSettingViewModel::class.java to {
            ClipBoardSearchSettingViewModel(app, AppSettingRepositoryImpl(prefs, helper))
        })
        val fragment = ClipBoardSearchSettingFragment()
        val (_, nav) = SettingsScreens.open(fragment, R.id.clipboard_search_setting_dest) {
            ClipBoardSearchSettingFragment_MembersInjector.injectViewModelFactory(it, factory)
        }
        val binding = (fragment.requireView() as ViewGroup).children
            .mapNotNull { DataBindingUtil.getBinding<ClipboardSearchBinding>(it) }.first()
        // A second repository over the same helper, so each assertion reads what the switch
        // stored.
        val navigation = NaviSettingsRepositoryImpl(prefs, helper)
        val before = navigation.isClipBoardSearchEnabled()

        binding.icon.performClick()
        assertEquals(!before, navigation.isClipBoardSearchEnabled())
        binding.icon.performClick()
        assertEquals(before, navigation.isClipBoardSearchEnabled())
        (binding.root as ViewGroup).getChildAt(0).performClick()
        assertEquals(R.id.popup_root_dest, nav.currentDestination!!.id)
    }
}
