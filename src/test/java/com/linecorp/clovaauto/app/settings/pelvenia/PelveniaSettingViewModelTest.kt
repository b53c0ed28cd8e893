/*
 * Drives the assistant settings view model against a signed-in local gateway and the app's user
 * shared preferences, with no fragment involved. The view model is built from a settings
 * repository and from agreement, account and messenger repositories bound to the sign-in token,
 * then given a nav controller placed on the assistant settings destination. After create() the
 * test waits for the account state and flips two switches through click handlers. It reads the
 * results back from the same settings repository, checks that mute round-trips the volume, and
 * checks that the language handler leads to the terms destination.
 */
package com.linecorp.clovaauto.app.settings.pelvenia

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.app.Application
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.agreement.AgreementRepositoryImpl
import com.linecorp.clovaauto.app.data.agreement.AgreementService
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepositoryImpl
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepositoryImpl
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountService
import com.linecorp.clovaauto.app.data.linemessenger.model.LineFAAccountState
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import com.linecorp.clovaauto.app.settings.linemessenger.MessengerTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Assistant settings as a new user finds them: the wake word and gesture switches flip, mute gives
 * the volume back on the next click, and the LINE row leads a user without a messenger account to
 * its terms first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PelveniaSettingViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Resets the SDK test support after each test, since this test signs in and initialises
        // module state through it.
        SdkTestSupport.reset()
    }

    @Test
    fun switchesVolumeAndTheLineRow() {
        // The messenger module is initialised first because the messenger repository passed below
        // comes from this same support object.
        MessengerTestSupport.initModule()
        val token = LocalGateway.signIn()
        // The settings repository and the assertions share this helper, so whatever the view model
        // writes is read back from the same preferences.
        val helper = SharedPreferencesModule().provideUserSharedPreferencesHelper(context)
        val settings = AppSettingRepositoryImpl(UserInfoPreferences(helper), helper)
        val viewModel = PelveniaSettingViewModel(context, settings,
            AgreementRepositoryImpl(LocalGateway.auth(AgreementService::class.java, token)),
            LineAccountRepositoryImpl(LocalGateway.gateway(LineAccountService::class.java, token)),
            MessengerTestSupport.messengerRepository(token))
        val nav = MessengerTestSupport.navController(context, R.id.pelvenia_setting_dest)
        viewModel.navigator = nav

        viewModel.create()
        MessengerTestSupport.waitUntil { viewModel.lineFAAccountState.value != null }
        assertEquals(LineFAAccountState.DISAGREED, viewModel.lineFAAccountState.value)

        // An empty observer keeps the live data active, so its value follows the stored switch
        // while waitUntil polls it.
        val keyword = settings.isKeywordSpottingEnabled().also { it.observeForever { } }
        val wakeWord = keyword.value!!
        viewModel.onStatusClick()
        // The wait compares against the negation of the value read before the click, so the test
        // passes whichever way the wake word switch started.
        MessengerTestSupport.waitUntil { keyword.value == !wakeWord }
        val gesture = settings.isMotionGestureEnabled().also { it.observeForever { } }
        val motion = gesture.value!!
        viewModel.onPlayClick()
        MessengerTestSupport.waitUntil { gesture.value == !motion }

        // Volume 7 is set first so mute has a non-zero level to give back: the first click stores
        // 0, the second restores 7 both in the repository and in volumeData.
        viewModel.setVolume(null, 7, true)
        viewModel.onMuteClick()
        assertEquals(0, settings.getPelveniaVolume())
        viewModel.onMuteClick()
        assertEquals(7, settings.getPelveniaVolume())
        assertEquals(7, viewModel.volumeData.value)

        viewModel.onLanguageClick()
        assertEquals(R.id.line_fa_terms_dest, nav.currentDestination!!.id)
    }
}
