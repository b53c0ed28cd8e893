/*
 * Uses real preferences through AppSettingRepositoryImpl to check NavigationSettingViewModel.
 * Toggling guidance must invert both the repository's LiveData and the stored preference. Setting
 * the last wake mode must store it, so that after refreshScreenWakeMode the view model reports
 * that mode's ordinal, matching the repository's LiveData.
 */
package com.linecorp.clovaauto.app.settings.navigation

import android.app.Application
import android.os.Looper
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepositoryImpl
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import com.linecorp.clovaauto.app.settings.navigation.e.AutoLockPreventionMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Navigation settings: each switch flips its stored value; the screen wake mode is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationSettingViewModelTest {
    private val helper = SharedPreferencesModule().provideUserSharedPreferencesHelper(RuntimeEnvironment.getApplication())

    @Test
    fun switchesFlipTheStoredSettings() {
        val repository = AppSettingRepositoryImpl(UserInfoPreferences(helper), helper)
        val viewModel = NavigationSettingViewModel(repository)
        // An active observer is attached so that a LiveData which updates only while observed
        // still carries a current value. The empty observer does nothing else.
        val guidance = repository.isGuidanceActive().also { it.observeForever { } }
        // The starting value is whatever the preferences hold, and the checks compare against its
        // inverse, so the test works from either state.
        val before = guidance.value!!
        viewModel.toggleGuidance()
        // Idling the main looper runs posted updates before the values are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(!before, guidance.value)
        assertEquals(!before, UserInfoPreferences(helper).isGuidanceActive)

        val wake = repository.isScreenWakeMode().also { it.observeForever { } }
        // last() picks the enum value with the highest ordinal. It is compared as an ordinal below
        // because screenWakeMode holds ints.
        viewModel.setScreenWakeMode(AutoLockPreventionMode.values().last())
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.refreshScreenWakeMode()
        assertEquals(AutoLockPreventionMode.values().last().ordinal, viewModel.screenWakeMode.value)
        assertEquals(wake.value, viewModel.screenWakeMode.value)
    }
}
