/*
 * Shows PelveniaSettingFragment on a host at pelvenia_setting_dest. Its view model is built from
 * preferences and from gateway-backed agreement, account and messenger repositories. Tapping the
 * status image must invert the stored keyword spotting flag. Each view in the row table must then
 * navigate to its destination, with the back stack popped after each click so the next one starts
 * from the settings screen again. The SDK module is set up before the messenger repository is
 * built and is reset after the test.
 */
package com.linecorp.clovaauto.app.settings.pelvenia

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.databinding.PelveniaSettingsBinding
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.agreement.AgreementRepositoryImpl
import com.linecorp.clovaauto.app.data.agreement.AgreementService
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepositoryImpl
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepositoryImpl
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountService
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job: assistant settings as shown: the wake-word switch, and the rows opening their screens of the app's graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PelveniaSettingScreenTest {
    /** The messenger repository's SDK module is set up per test; later tests start without it. */
    @After
    fun tearDown() = SdkTestSupport.reset()

    @Test
    fun wakeWordSwitchAndRowsOpenTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        // initModule runs before the messenger repository is built inside the factory.
        MessengerTestSupport.initModule()
        val token = LocalGateway.signIn()
        val helper = SharedPreferencesModule().provideUserSharedPreferencesHelper(app)
        val prefs = UserInfoPreferences(helper)
        val factory = SettingsScreens.factory(PelveniaSettingViewModel::class.java to {
            PelveniaSettingViewModel(app, AppSettingRepositoryImpl(prefs, helper),
                AgreementRepositoryImpl(LocalGateway.auth(AgreementService::class.java, token)),
                LineAccountRepositoryImpl(LocalGateway.gateway(LineAccountService::class.java, token)),
                MessengerTestSupport.messengerRepository(token))
        })
        val fragment = PelveniaSettingFragment()
        // The host starts on pelvenia_setting_dest, so its actions decide where each row click can
        // go.
        val (_, nav) = SettingsScreens.open(fragment, R.id.pelvenia_setting_dest) {
            PelveniaSettingFragment_MembersInjector.injectViewModelFactory(it, factory)
        }
        val binding = (fragment.requireView() as ViewGroup).children
            .mapNotNull { DataBindingUtil.getBinding<PelveniaSettingsBinding>(it) }.first()

        // The flag is read before the click, so the check holds from either stored state.
        val wakeWord = prefs.isKeywordSpottingEnabled
        binding.statusImage.performClick()
        assertEquals(!wakeWord, prefs.isKeywordSpottingEnabled)

        // Each view maps to the destination its click must reach, for example nameLayout to
        // line_music_ticket_dest. arrowImage is one of the click targets too and leads to
        // command_dest.
        val rows = mapOf(binding.nameLayout to R.id.line_music_ticket_dest, binding.wakeWordLayout to R.id.calendar_setting_dest,
            binding.speakerLayout to R.id.clipboard_search_setting_dest, binding.arrowImage to R.id.command_dest)
        // mapOf keeps insertion order, so the rows are clicked in the order written.
        for ((row, screen) in rows) {
            row.performClick()
            assertEquals(screen, nav.currentDestination!!.id)
            // Popping returns to pelvenia_setting_dest, so the next row's action is looked up from
            // there.
            nav.popBackStack()
        }
    }
}
