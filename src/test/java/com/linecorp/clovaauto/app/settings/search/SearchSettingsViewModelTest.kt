/*
 * Checks that the search settings view model writes its clipboard switch to the user preferences.
 * After each toggle, a fresh navigation or app settings repository over the same helper reads the
 * new value.
 */
package com.linecorp.clovaauto.app.settings.search

import android.app.Application
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepositoryImpl
import com.linecorp.clovaauto.app.data.appsetting.NaviSettingsRepositoryImpl
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Clipboard search setting: the switch is saved and the navigation's suggestions follow it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchSettingsViewModelTest {
    @Test
    fun switchIsSavedAndReadByTheNavigation() {
        val app = RuntimeEnvironment.getApplication()
        val helper = SharedPreferencesModule().provideUserSharedPreferencesHelper(app)
        val prefs = UserInfoPreferences(helper)
        val viewModel = SearchSettingsViewModel(app, AppSettingRepositoryImpl(prefs, helper))
        // Loads the stored value into the live data first; before is whatever the preferences
        // hold, so the test passes from either starting state.
        viewModel.refreshClipBoardSearchEnabled()
        val before = viewModel.clipBoardSearchEnabled.value!!
        viewModel.toggleClipBoardSearch()
        assertEquals(!before, viewModel.clipBoardSearchEnabled.value)
        assertEquals(!before, NaviSettingsRepositoryImpl(prefs, helper).isClipBoardSearchEnabled())
        viewModel.toggleClipBoardSearch()
        // Two toggles bring the stored value back to where it started.
        assertEquals(before, AppSettingRepositoryImpl(prefs, helper).isClipBoardSearchEnabled())
    }
}
