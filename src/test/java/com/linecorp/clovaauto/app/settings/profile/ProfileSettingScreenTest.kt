package com.linecorp.clovaauto.app.settings.profile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileSettingBinding
import app.dialog.ActionDialog
import app.ixmezo.ViewIds
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepositoryImpl
import com.linecorp.clovaauto.app.data.auth.LoginRepositoryImpl
import com.linecorp.clovaauto.app.data.profile.UserProfileRepositoryImpl
import com.linecorp.clovaauto.app.data.profile.UserProfileService
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import com.linecorp.clovaauto.app.onboarding.LoginActivity
import com.linecorp.clovaauto.app.settings.SettingsScreens
import com.linecorp.clovaauto.app.settings.linemessenger.MessengerTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/** Job: profile: the birthday is set through the date picker and deleted, and logout goes back to login. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProfileSettingScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun confirm(host: AppCompatActivity) {
        SettingsScreens.idle()
        host.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().single()
            .dialog!!.findViewById<View>(ViewIds.title_dialog_positive).performClick()
        SettingsScreens.idle()
    }

    @Test
    fun birthdayIsSetAndDeletedAndLogoutOpensLogin() {
        val token = LocalGateway.signIn()
        val helper = SharedPreferencesModule().provideUserSharedPreferencesHelper(app)
        val prefs = UserInfoPreferences(helper)
        val factory = SettingsScreens.factory(ProfileSettingViewModel::class.java to {
            ProfileSettingViewModel(app, UserProfileRepositoryImpl(LocalGateway.auth(UserProfileService::class.java, token)),
                prefs, LoginRepositoryImpl(prefs), AppSettingRepositoryImpl(prefs, helper))
        })
        val fragment = ProfileSettingFragment()
        val (host, _) = SettingsScreens.open(fragment, R.id.birthday_setting_dest) {
            ProfileSettingFragment_MembersInjector.injectViewModelFactory(it, factory)
        }
        val binding = DataBindingUtil.findBinding<ProfileSettingBinding>(fragment.requireView().findViewById(R.id.birthdayTitle))!!
        val addPrompt = app.getString(R.string.account_setting_birthday_add)
        waitUntil { binding.birthdayText.text == addPrompt }
        assertEquals(View.GONE, binding.deleteBirthdayButton.visibility)

        binding.birthdayRow.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(1990, 0, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { binding.birthdayText.text == "1990.01.05" }
        assertEquals(View.VISIBLE, binding.deleteBirthdayButton.visibility)

        binding.deleteBirthdayButton.performClick()
        confirm(host)
        waitUntil { binding.birthdayText.text == addPrompt }

        (fragment.requireView().findViewById<View>(R.id.logoutTitle).parent as View).performClick()
        confirm(host)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
