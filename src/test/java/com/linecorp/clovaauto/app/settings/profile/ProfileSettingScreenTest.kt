/*
 * Drives the birthday section of the profile screen from the signed-in main screen. Each visit
 * navigates to the birthday destination and takes the data binding from the birthday title view,
 * and each leave pops back and waits until that view is detached. Dates go through the date picker
 * dialog and its positive button, while delete and logout each go through an ActionDialog
 * confirmed by its positive view. Picker months are zero based, so month 10 shows as 11 and month
 * 5 as 06.
 */
package com.linecorp.clovaauto.app.settings.profile

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileSettingBinding
import app.dialog.ActionDialog
import app.ixmezo.ViewIds
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.home.MainScreen
import com.linecorp.clovaauto.app.onboarding.LoginActivity
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import com.linecorp.clovaauto.app.settings.SettingsScreens
import com.linecorp.clovaauto.app.settings.linemessenger.MessengerTestSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/**
 * Job: profile from the main screen: the birthday is set through the date picker, changed on the next
 * visit (the screen's view model, one per main screen, outlives the first) and deleted, and logout goes
 * back to login.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProfileSettingScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = MainScreen.signIn()

    @After
    fun tearDown() = SdkTestSupport.reset()

    private fun confirm(host: AppCompatActivity) {
        // Idling before the lookup lets the dialog fragment be added, and idling after the click
        // lets its action run; single() fails when no ActionDialog, or more than one, is present.
        SettingsScreens.idle()
        host.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().single()
            .dialog!!.findViewById<View>(ViewIds.title_dialog_positive).performClick()
        SettingsScreens.idle()
    }

    @Test
    fun birthdayIsSetChangedOnTheNextVisitAndDeletedAndLogoutOpensLogin() {
        val activity = MainScreen.open()
        // The local functions share the activity; each visit returns a fresh binding because the
        // previous view is gone after leaving.
        fun visit(): ProfileSettingBinding {
            activity.navController.navigate(R.id.birthday_setting_dest)
            val fragment = SettingsScreens.shown<ProfileSettingFragment>(activity, R.id.birthday_setting_dest)
            return DataBindingUtil.findBinding(fragment.requireView().findViewById(R.id.birthdayTitle))!!
        }
        fun leave(binding: ProfileSettingBinding) {
            activity.navController.popBackStack()
            // Waiting for detachment keeps the next visit from finding the old view's binding.
            VoiceTestSupport.waitFor("profile left") { !binding.root.isAttachedToWindow }
        }
        fun pick(binding: ProfileSettingBinding, year: Int, month: Int, day: Int) {
            binding.birthdayRow.performClick()
            // The row click shows the picker as the latest dialog; updateDate takes a zero-based
            // month.
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            picker.updateDate(year, month, day)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        var binding = visit()
        val addPrompt = app.getString(R.string.account_setting_birthday_add)
        waitUntil { binding.birthdayText.text == addPrompt }
        assertEquals(View.GONE, binding.deleteBirthdayButton.visibility)
        pick(binding, 1987, 10, 23)
        // Year 1987, month index 10 and day 23 are displayed as 1987.11.23.
        waitUntil { binding.birthdayText.text == "1987.11.23" }
        assertEquals(View.VISIBLE, binding.deleteBirthdayButton.visibility)
        leave(binding)

        // The next visit shows the stored birthday and still sends its requests.
        binding = visit()
        waitUntil { binding.birthdayText.text == "1987.11.23" }
        pick(binding, 1990, 5, 30)
        waitUntil { binding.birthdayText.text == "1990.06.30" }
        binding.deleteBirthdayButton.performClick()
        confirm(activity)
        waitUntil { binding.birthdayText.text == addPrompt }

        (binding.root.findViewById<View>(R.id.logoutTitle).parent as View).performClick()
        confirm(activity)
        // Logout starts the login activity through the application, so the application's started
        // activities are polled, not the main activity's.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
