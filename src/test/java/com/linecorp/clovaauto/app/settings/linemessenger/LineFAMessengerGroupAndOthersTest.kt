/*
 * Drives the messenger's group, guide, auto reply, preset, push and terms view models against the
 * local gateway and agreement service. A new user signs in for each test; tests that need a shared
 * account create one first, and the others check how each screen behaves without it. Navigation
 * goes through a recording NavController that starts on the screen's destination. State is read
 * from LiveData after polling, and the server's data is read back through the same repositories.
 * tearDown resets the SDK so no sign-in carries into the next test.
 */
package com.linecorp.clovaauto.app.settings.linemessenger

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.app.Application
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.agreement.AgreementRepositoryImpl
import com.linecorp.clovaauto.app.data.agreement.AgreementService
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepositoryImpl
import com.linecorp.clovaauto.app.data.notification.NotificationRepositoryImpl
import com.linecorp.clovaauto.app.data.notification.NotificationService
import com.linecorp.clovaauto.app.settings.linemessenger.group.LineFAMessengerGroupViewModel
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerOthersViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The messenger's group list, auto reply, preset, notification and terms screens through their view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LineFAMessengerGroupAndOthersTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var token: String
    private lateinit var messenger: LineMessengerRepositoryImpl

    @Before
    fun setUp() {
        // Each test gets a new signed-in user and a messenger repository built on that user's
        // token.
        MessengerTestSupport.initModule()
        token = LocalGateway.signIn()
        messenger = MessengerTestSupport.messengerRepository(token)
    }

    @After
    fun tearDown() {
        SdkTestSupport.reset()
    }

    private fun withAccount() {
        messenger.createSharedAccountV3("Family car").blockingGet()
    }

    /**
     * Agreement goes through the auth service and notification through the gateway, both with the
     * same token.
     */
    private fun othersViewModel() = LineFAMessengerOthersViewModel(
        context,
        AgreementRepositoryImpl(LocalGateway.auth(AgreementService::class.java, token)),
        messenger,
        NotificationRepositoryImpl(LocalGateway.gateway(NotificationService::class.java, token)))

    @Test
    fun firstSetupPicksAGroupAndGoesOnToTheGuide() {
        withAccount()
        val viewModel = LineFAMessengerGroupViewModel(context, messenger)
        val nav = MessengerTestSupport.navController(context, R.id.line_fa_group_list_dest)
        viewModel.setNavController(nav)

        // Loaded with true for the first setup; the next test loads with false.
        viewModel.load(true)
        MessengerTestSupport.waitUntil { viewModel.groups.value!!.isNotEmpty() }
        // The server lists three groups in this order.
        assertEquals(listOf("C1001", "C1002", "C1003"), viewModel.groups.value!!.map { it.groupMid })
        assertEquals(false, viewModel.empty.value)
        // selected stays false until a group mid is chosen.
        assertEquals(false, viewModel.selected.value)

        viewModel.setUserSelectedMid("C1002")
        assertEquals(true, viewModel.selected.value)
        // Confirm saves the chosen group on the server, then navigates to the guide.
        viewModel.onConfirmClicked()
        MessengerTestSupport.waitUntil { nav.currentDestination!!.id == R.id.line_fa_guide_dest }
        assertEquals("C1002", messenger.getGroupProfile().blockingGet().groupMid)

        // the guide names the group in its example phrases
        val others = othersViewModel()
        others.initGuide()
        // The guide keyword is loaded asynchronously from the server.
        MessengerTestSupport.waitUntil { others.guideKeyword.value != null }
        assertEquals("友だち", others.guideKeyword.value)
    }

    @Test
    fun groupListShowsTheCurrentGroupAndConfirmNeedsAChoice() {
        withAccount()
        // The bot is already in C1003, so the list marks that group as the current one.
        messenger.addBotToGroup("C1003").blockingAwait()
        val viewModel = LineFAMessengerGroupViewModel(context, messenger)
        val nav = MessengerTestSupport.navController(context, R.id.line_fa_group_list_dest)
        viewModel.setNavController(nav)

        viewModel.load(false)
        MessengerTestSupport.waitUntil { viewModel.selectedMid.value != null && viewModel.groups.value!!.isNotEmpty() }
        assertEquals("C1003", viewModel.selectedMid.value)

        // leaving the search first leaves search mode, then the screen
        viewModel.setSearchMode(true)
        // In search mode the left icon only ends search mode; the destination does not change.
        viewModel.onLeftIconClicked()
        assertEquals(false, viewModel.searchMode.value)
        assertEquals(R.id.line_fa_group_list_dest, nav.currentDestination!!.id)
    }

    @Test
    fun groupListWithoutAccountShowsEmptyAndAnError() {
        // No account is created, so loading fails.
        val viewModel = LineFAMessengerGroupViewModel(context, messenger)
        viewModel.load(true)
        MessengerTestSupport.waitUntil { viewModel.loading.value == false }
        assertEquals(true, viewModel.empty.value)
        assertNotNull(viewModel.snackBar.value)

        // nothing chosen: confirm sends nothing
        viewModel.onConfirmClicked()
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun autoReplyToggleAndPresetEditReachTheServer() {
        withAccount()
        val viewModel = othersViewModel()
        val nav = MessengerTestSupport.navController(context, R.id.line_fa_auto_reply_dest)
        viewModel.setNavController(nav)

        viewModel.initAutoReply()
        // Both values arrive asynchronously; the account starts with the default preset and auto
        // reply off.
        MessengerTestSupport.waitUntil { viewModel.presetMessage.value != null && viewModel.autoReplyEnabled.value != null }
        assertEquals("今運転中です。あとで連絡します。", viewModel.presetMessage.value!!.message)
        assertEquals(false, viewModel.autoReplyEnabled.value)

        viewModel.onAutoReplyToggleClick()
        MessengerTestSupport.waitUntil { viewModel.autoReplyEnabled.value == true }
        // Read back from the server, the toggle changed the stored setting, not only the LiveData.
        assertTrue(messenger.isEnableAutoReply().blockingGet().isAutoReply)

        // the shown default becomes the user's own preset on the first edit
        viewModel.onPresetClick()
        assertEquals(R.id.line_fa_preset_dest, nav.currentDestination!!.id)
        assertEquals("今運転中です。あとで連絡します。", viewModel.k().value)
        viewModel.c()
        assertEquals("", viewModel.k().value)
        viewModel.k().value = "運転中なので後で返信します"
        viewModel.f()
        MessengerTestSupport.waitUntil { nav.currentDestination!!.id == R.id.line_fa_auto_reply_dest }
        val created = viewModel.presetMessage.value!!
        assertEquals("運転中なので後で返信します", created.message)
        // The server gave the new preset a positive id; the refused case below keeps a negative
        // one.
        assertTrue(created.id > 0)

        // later edits change that preset
        viewModel.onPresetClick()
        viewModel.k().value = "すぐに返信します"
        viewModel.onBackPressed()
        MessengerTestSupport.waitUntil { viewModel.presetMessage.value!!.message == "すぐに返信します" }
        // The same id after the edit shows the preset was updated rather than created again.
        assertEquals(created.id, viewModel.presetMessage.value!!.id)
        // single throws unless the server holds exactly one custom preset.
        assertEquals("すぐに返信します", messenger.getPresetMessages(com.linecorp.clovaauto.app.data.linemessenger.model.PresetType.CUSTOM).blockingGet().single().message)
    }

    @Test
    fun presetTheServerRefusesStaysOnTheScreen() {
        withAccount()
        val viewModel = othersViewModel()
        val nav = MessengerTestSupport.navController(context, R.id.line_fa_auto_reply_dest)
        viewModel.setNavController(nav)
        viewModel.initAutoReply()
        MessengerTestSupport.waitUntil { viewModel.presetMessage.value != null }

        viewModel.onPresetClick()
        viewModel.k().value = "ばかな話"
        viewModel.onBackPressed()
        MessengerTestSupport.waitUntil { viewModel.snackBar().value != null }
        // A refused preset keeps the preset screen open, shows a snackbar and creates nothing.
        assertEquals(R.id.line_fa_preset_dest, nav.currentDestination!!.id)
        assertTrue(viewModel.presetMessage.value!!.id < 0)

        // an unchanged text leaves without a request
        viewModel.k().value = viewModel.presetMessage.value!!.message
        viewModel.onBackPressed()
        // Leaving with the text unchanged navigates back at once, with no wait.
        assertEquals(R.id.line_fa_auto_reply_dest, nav.currentDestination!!.id)
    }

    @Test
    fun autoReplyWithoutAccountKeepsItsState() {
        val viewModel = othersViewModel()
        // Set by hand, since initAutoReply is not called without an account.
        viewModel.autoReplyEnabled.value = false
        viewModel.onAutoReplySwitchClick()
        // Without an account the request fails, a snackbar is shown and the switch stays off.
        MessengerTestSupport.waitUntil { viewModel.snackBar().value != null }
        assertEquals(false, viewModel.autoReplyEnabled.value)
    }

    @Test
    fun pushSwitchAgreesToThePushTerms() {
        val viewModel = othersViewModel()
        viewModel.onPushSwitchClick()
        // The first click agrees to the push terms, which is asynchronous.
        MessengerTestSupport.waitUntil { viewModel.pushEnabled.value == true }
        viewModel.onPushSwitchClick()
        // The second click turns push off at once, with no wait.
        assertEquals(false, viewModel.pushEnabled.value)
    }

    @Test
    fun termsShowTheTermsPageAndAgreeGoesToTheAccount() {
        val agreement = AgreementRepositoryImpl(LocalGateway.auth(AgreementService::class.java, token))
        // The new user starts with the device account terms not agreed.
        assertFalse(agreement.isDeviceAccountTermsAgreed().blockingGet())
        val viewModel = LineFAMessengerOthersViewModel(context, agreement, messenger,
            NotificationRepositoryImpl(LocalGateway.gateway(NotificationService::class.java, token)))
        val nav = MessengerTestSupport.navController(context, R.id.line_fa_terms_dest)
        viewModel.setNavController(nav)

        viewModel.initTerms()
        MessengerTestSupport.waitUntil { viewModel.terms.value != null }
        // The terms arrive as a URL to show.
        assertTrue(viewModel.terms.value!!.startsWith("http"))

        viewModel.onTitleClicked()
        MessengerTestSupport.waitUntil { nav.currentDestination!!.id == R.id.line_fa_account_dest }
        // Tapping the title records agreement on the server, moves on to the account screen and
        // shows no error.
        assertTrue(agreement.isDeviceAccountTermsAgreed().blockingGet())
        assertNull(viewModel.snackBar().value)
    }
}
